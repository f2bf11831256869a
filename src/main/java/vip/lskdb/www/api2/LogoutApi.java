/*
 * Logs the user out through ApiManager's auth.logout request.
 */
package vip.lskdb.www.api2;

import android.content.Context;

import vip.lskdb.www.api.ApiManager;
import vip.lskdb.www.bean.response.mine.LoginOutResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.utils.NetworkUtils;

/**
 * 登出接口
 */
public class LogoutApi {
    public void logout(Context context, JsonCallback<LoginOutResp> callback) {
        // The callback is handed to the network check. When the check returns true, the request is
        // skipped and any report to the caller comes from that check.
        if (NetworkUtils.checkNetworkWithCallback(context, callback)) {
            return;
        }
        ApiManager.getInstance().requestLoginOut(context, "auth.logout", callback);
    }
}
