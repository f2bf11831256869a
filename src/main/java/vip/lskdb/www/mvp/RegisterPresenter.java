/*
 * Registers a user by username and password, or through a WeChat id, using one LoginApi. A single
 * callback built in the constructor sends every result to showRegisterResult and every error to
 * showError on the attached view.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import java.util.TreeMap;

import vip.lskdb.www.api2.DataCallback;
import vip.lskdb.www.api2.LoginApi;
import vip.lskdb.www.bean.response.mine.UserRegisterResp;
import vip.lskdb.www.mvp.contract.RegisterCallback;

public class RegisterPresenter extends BasePresenter<RegisterCallback> {

    /**
     * Public, and built with the constructor's callback, so results from any call on it reach the
     * same view methods.
     */
    public LoginApi registerApi;

    public RegisterPresenter(Context context) {
        registerApi = new LoginApi(context, new DataCallback<UserRegisterResp>() {
            @Override
            public void onResult(UserRegisterResp result) {
                view.showRegisterResult(result);
            }

            @Override
            public void onError(String message, int errorCode) {
                view.showError(message, errorCode);
            }
        });
    }

    /**
     * Goes through LoginApi.login with "tab" set to "1", and also passes the username as a
     * separate argument.
     */
    public void register(Context context, String username, String passwd) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("username", username);
        params.put("password", passwd);
        params.put("tab", "1");
        registerApi.login(context, params, username);
    }

    /**
     * The int newType is sent as the "wxid" parameter.
     */
    public void registerByWechat(Context context, int newType) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("wxid", newType);
        registerApi.bindWechat(context, params);
    }
}
