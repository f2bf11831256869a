/*
 * Logs the user out through LogoutApi. Once the server confirms, it wipes local session state: the
 * analytics identity, device token, login flag, user info, cart count and file cache. It also
 * broadcasts a logout event and a zero-cart event. The exitAfterLogout flag, set in the
 * constructor, decides whether the ViewRefreshCallback view hears about the result. When the flag
 * is false, both success and failure stay silent apart from the success toast.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.R;
import vip.lskdb.www.api2.LogoutApi;
import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.bean.response.mine.LoginOutResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.event.EventType;
import vip.lskdb.www.mvp.contract.ViewRefreshCallback;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.EventBusUtils;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.utils.cache.FileCache;

public class LogoutPresenter extends BasePresenter<ViewRefreshCallback> {
    private LogoutApi api = new LogoutApi();
    private boolean exitAfterLogout;


    public LogoutPresenter(Boolean explicitLogout) {
        this.exitAfterLogout = explicitLogout;
    }

    /**
     * 退出登录
     */
    public void logout(final Context context) {
        api.logout(context, new JsonCallback<LoginOutResp>() {
            @Override
            protected void onSuccess(LoginOutResp loginOutResp) {
                // Local data is cleared only on success, so after an error the local login state
                // is left untouched.
                clearLocalData(context);

                if (exitAfterLogout) {
                    view.onRefresh();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id, String message, int code) {
                if (exitAfterLogout) {
                    view.showError(message, code);
                }
            }

            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void onAfter(int id) {
            }
        });
    }

    /**
     * 退出登录清除本地数据
     */
    private void clearLocalData(Context context) {
        SensorsTracker.logout(context);
        AppPrefs.setGlobalDeviceToken("");
        AppPrefs.setLogin(context, false);
        AppPrefs.setUserInfo(context, "");

        EventBusUtils.postEvent(new EventObj(EventType.LOGIN_OUT, ""));
        EventBusUtils.postEvent(new EventObj(EventType.CHANGE_SHOP_CART_NUMBER, "0"));

        // The cart count is stored as the string "0", matching the CHANGE_SHOP_CART_NUMBER event
        // payload posted just above.
        AppPrefs.setCartNum(context, "0");
        ToastUtils.showCustomIconToast(context, R.mipmap.ic_success_icon, context.getString(R.string.label_login_out_success));

        // A new FileCache is built here only to clear all cached entries.
        FileCache<Object> cache = new FileCache<>(context);
        cache.clearAll();
    }
}
