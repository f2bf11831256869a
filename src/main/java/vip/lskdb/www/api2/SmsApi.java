/*
 * Sends a verification code request and relays the outcome: the response goes to the
 * DataCallback's onResult, and failures go to onError with the server message and code; onBefore
 * and onAfter do nothing.
 */
package vip.lskdb.www.api2;

import android.content.Context;

import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.bean.response.mine.SmsSendResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.api.ApiManager;

/**
 * 短信服务：发送验证码
 *
 */
public class SmsApi {

    private Context context;
    /**
     * Set once in the constructor; both the success and error branches of sendSmsCode report
     * through it.
     */
    private DataCallback<SmsSendResp> callback;

    public SmsApi(Context context, DataCallback<SmsSendResp> callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * The context passed here, not the stored field, is the one given to ApiManager.
     */
    public void sendSmsCode(Context context, TreeMap<String, Object> params) {
        ApiManager.getInstance().requestSmsSend(context, "sms.captcha.sendcode", params, new JsonCallback<SmsSendResp>() {
            @Override
            protected void onSuccess(SmsSendResp result) {
                callback.onResult(result);
            }

            @Override
            public void onError(Call call, Exception e, int id, String errMsg, int errCode) {
                callback.onError(errMsg, errCode);
            }

            @Override
            public void onBefore(Request request, int id) {

            }

            @Override
            public void onAfter(int id) {

            }
        });
    }

}
