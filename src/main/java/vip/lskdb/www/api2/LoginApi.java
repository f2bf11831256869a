/*
 * Runs the merchant login and WeChat binding calls. login sends params to auth.login. On success,
 * saveLoginResult stores the token, phone, login flag, user info, uid and zone in AppPrefs, then
 * hands the response to the DataCallback given at construction; errors go to that callback too.
 * bindWechat reports failures only as a toast and passes nothing to the callback.
 */
package vip.lskdb.www.api2;

import android.content.Context;

import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.bean.response.mine.UserRegisterResp;
import vip.lskdb.www.json.JsonUtil;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.api.ApiManager;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.ToastUtils;

public class LoginApi {

    private Context context;
    /**
     * Receives login results and errors; set once in the constructor.
     */
    private DataCallback<UserRegisterResp> callback;

    public LoginApi(Context context, DataCallback<UserRegisterResp> callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 保存登录结果
     *
     * @param context
     * @param result
     * @param phone
     */
    private void saveLoginResult(Context context, UserRegisterResp result, String phone) {
        // Preferences are written before the callback fires, so code run from onResult already
        // sees the stored login state; the token goes to a global store without a Context.
        AppPrefs.setGlobalDeviceToken(result.token);
        AppPrefs.setUserPhone(context, phone);
        AppPrefs.setLogin(context, true);
        AppPrefs.setUserInfo(context, JsonUtil.toJson(result.userinfo));
        AppPrefs.setUserUid(context, result.userinfo.uid);
        AppPrefs.setZoneId(context, result.userinfo.zone_id);
        AppPrefs.setZoneName(context, result.userinfo.zone_name);
        if (result != null) {
            callback.onResult(result);
        }
    }

    /**
     * 商家登陆
     *
     * @param context
     * @param params
     */
    public void login(Context context, TreeMap<String, Object> params, final String phone) {
        // phone is captured here and only used when saving the result.
        ApiManager.getInstance().requestUserRegister(context, "auth.login", params, new JsonCallback<UserRegisterResp>() {
            @Override
            public void onBefore(Request request, int id) {

            }

            @Override
            protected void onSuccess(UserRegisterResp result) {
                saveLoginResult(context, result, phone);
            }

            @Override
            public void onError(Call call, Exception e, int id, String errMsg, int errCode) {
                callback.onError(errMsg, errCode);
            }

            @Override
            public void onAfter(int id) {

            }
        });
    }

    /**
     * 绑定微信
     *
     * @param context
     * @param params
     */
    public void bindWechat(Context context, TreeMap<String, Object> params) {
        // The response body is not used; only a failure surfaces, as an error toast.
        ApiManager.getInstance().requestUserRegister(context, "auth.boundWxUser", params, new JsonCallback<UserRegisterResp>() {
            @Override
            public void onBefore(Request request, int id) {

            }

            @Override
            protected void onSuccess(UserRegisterResp result) {

            }

            @Override
            public void onError(Call call, Exception e, int id, String errMsg, int errCode) {
                ToastUtils.showErrorToast(context, errMsg);
            }

            @Override
            public void onAfter(int id) {

            }
        });
    }

}
