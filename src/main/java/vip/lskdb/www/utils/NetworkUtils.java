/*
 * Reports whether the device has a connected active network, and offers two helpers that, when
 * offline, either show the activity's network error or report the failure through a JsonCallback;
 * both return true when they handled the offline case.
 */
package vip.lskdb.www.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import vip.lskdb.www.R;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.ui.base.BaseActivity;

/**
 * 网络状态：是否连接
 */
public class NetworkUtils
{
    /**
     * 判断是否有网络连接
     *
     */
    public static boolean isNetworkAvailable(Context mContext)
    {
        ConnectivityManager cm = null;
        NetworkInfo info = null;
        // Up to three attempts, but only an exception leads to another one; a null active network
        // breaks out and yields false.
        for(int i = 0; i < 3; i++)
        {
            try
            {
                cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                info = cm.getActiveNetworkInfo();
                if (info != null) {
                    return info.isConnected();
                }
                break;
            }
            catch (Exception e)
            {
                // 获取失败时重试，最多 3 次
            }
        }
        return false;
    }

    public static boolean showNoNetworkToast(Context context){
        if(!isNetworkAvailable(context))
        {
            // Returns true only when offline and the error could be shown; offline with a context
            // that is not a BaseActivity returns false.
            if (context instanceof BaseActivity) {
                BaseActivity act = (BaseActivity) context;
                act.showNetworkError(3);
                return true;
            }

        }
        return false;
    }
    public static boolean checkNetworkWithCallback(Context context, JsonCallback callback){
        if (!isNetworkAvailable(context)) {
            callback.onError(null,null,-1,context.getString(R.string.toast_network_not_connect),-1);
            return true;
        }
        return false;
    }


}
