/*
 * Fetches the message list through MessageApi using a token and forwards the MessageRespBean to
 * showMessages. Errors go to showError.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.MessageApi;
import vip.lskdb.www.bean.response.message.MessageRespBean;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.mvp.contract.MessageCallback;

public class MessagePresenter extends BasePresenter<MessageCallback> {
    MessageApi api = new MessageApi();

    /**
     * 消息列表
     */
    public void loadMessages(Context context, String token) {
        // Each call sends a new request, and the whole response goes to the view, which is left to
        // handle an empty result.
        api.getMessages(context, token, new JsonCallback<MessageRespBean>() {
            @Override
            protected void onSuccess(MessageRespBean messageRespBean) {
                view.showMessages(messageRespBean);
            }

            @Override
            public void onError(Call call, Exception e, int id, String message, int code) {
                // Only success and errors reach the view. No loading state is shown, and onAfter
                // is ignored.
                view.showError(message, code);
            }

            @Override
            public void onAfter(int id) {
            }

            // Left empty, so repeated calls give no visual sign that a request is pending.
            @Override
            public void onBefore(Request request, int id) {
            }
        });
    }

}
