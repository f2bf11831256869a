/*
 * Shows short system toasts and centred icon toasts. The IconToast instances are kept in static
 * fields and reused across calls instead of being built again each time.
 */
package vip.lskdb.www.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import vip.lskdb.www.R;
import vip.lskdb.www.widget.IconToast;

public class ToastUtils {

    /**
     * Created on first use with that call's context and kept afterwards; later calls do not
     * rebuild it, whatever context they pass.
     */
    private static IconToast errorToast;//自定义中间Toast错误
    private static IconToast customToast;//自定义图标的中间Toast
    /**
     * Icon of the cached customToast, compared on each call to decide whether the toast has to be
     * rebuilt.
     */
    private static int customIconId;

    //输入内容Resid
    public static void showToast(Context context, int resid) {
        // -1 is treated as no message, and nothing is shown.
        if (resid != -1) {
            Toast.makeText(context, resid, Toast.LENGTH_SHORT).show();
        }
    }

    //show短toast
    public static void showShortToast(Context context, String msg) {
        if (null != msg && null != context) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    //show Center短toast
    public static void showCenterToast(Context context, String msg) {
        if (null != msg && null != context) {
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
    //自定义中间错误toast
    public static void showErrorToast(Context context, String msg) {
        if (context == null || msg == null)
            return;

        if (errorToast == null)
            errorToast = new IconToast(context, R.mipmap.ic_toast_error_icon);

        errorToast.show(msg, 1000);
    }


    public static void showCustomIconToast(Context context, int iconId, String msg) {
        if (context == null || msg == null)
            return;

        // Cached like errorToast; rebuilt when a different icon is requested.
        if (customToast == null || customIconId != iconId) {
            customToast = new IconToast(context, iconId);
            customIconId = iconId;
        }
        customToast.show(msg, 1000);
    }
}
