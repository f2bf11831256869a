/*
 * Loads the user's invalid red packets through InvalidRedPacketApi using a token and forwards the
 * InvalidRedPacketResp to showInvalidRedPacket. Errors reach showError with the message and code.
 * onBefore and onAfter do nothing, so this load shows no loading state.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.InvalidRedPacketApi;
import vip.lskdb.www.bean.response.order.InvalidRedPacketResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.mvp.contract.InvalidRedPacketCallback;

public class InvalidRedPacketPresenter extends BasePresenter<InvalidRedPacketCallback> {


    private InvalidRedPacketApi api = new InvalidRedPacketApi();

    /**
     * 无效红包
     */
    public void loadInvalidRedPackets(Context context, String token) {
        api.getInvalidRedPackets(context, token, new JsonCallback<InvalidRedPacketResp>() {
            @Override
            protected void onSuccess(InvalidRedPacketResp resp) {
                view.showInvalidRedPacket(resp);
            }

            // Left empty, so nothing calls showRequestLoading for this request.
            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void onError(Call call, Exception e, int id, String msg, int errorCode) {
                view.showError(msg, errorCode);
            }

            @Override
            public void onAfter(int id) {
            }
        });
    }
}
