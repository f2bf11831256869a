package vip.lskdb.www.mvp;

import android.content.Context;

import java.util.TreeMap;

import vip.lskdb.www.api2.DataCallback;
import vip.lskdb.www.api2.SmsApi;
import vip.lskdb.www.bean.response.mine.SmsSendResp;
import vip.lskdb.www.mvp.contract.SmsSendCallback;

public class SmsPresenter extends BasePresenter<SmsSendCallback> {

    private final SmsApi api;

    /**
     * The callback is bound once here, so every send reports to the same view. Attach the view
     * before the first send.
     */
    public SmsPresenter(Context context) {
        api = new SmsApi(context, new DataCallback<SmsSendResp>() {
            @Override
            public void onResult(SmsSendResp result) {
                view.showSmsSend(result);
            }

            @Override
            public void onError(String message, int errorCode) {
                // Errors go to onSmsSendFailed, not showError, so the view decides how a failed
                // send affects its countdown.
                view.onSmsSendFailed(message, errorCode);
            }
        });
    }

    public void sendSmsCode(Context context, String phone, int type) {
        // type: 1 register, 2 login, 3 store authentication. TreeMap keeps the keys sorted.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("mobile", phone);
        params.put("type", type);
        api.sendSmsCode(context, params);
    }
}
