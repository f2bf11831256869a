/*
 * Sends a red-packet use request through RedPacketApi.fetchRedPackets and reports the result to a
 * RedPacketUseCallback view. On success the response goes to showRedPacketUse and on failure to
 * showError. No loading state is shown.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.RedPacketApi;
import vip.lskdb.www.bean.request.order.RedPacketUseReq;
import vip.lskdb.www.bean.response.order.RedPacketUseResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.mvp.contract.RedPacketUseCallback;

public class RedPacketUsePresenter extends BasePresenter<RedPacketUseCallback> {

    private RedPacketApi api = new RedPacketApi();

    public void useRedPacket(Context context, RedPacketUseReq req) {
        api.fetchRedPackets(context, req, new JsonCallback<RedPacketUseResp>() {
            @Override
            protected void onSuccess(RedPacketUseResp result) {
                view.showRedPacketUse(result);
            }

            @Override
            public void onError(Call call, Exception e, int id, String errorMsg, int errorCode) {
                view.showError(errorMsg, errorCode);
            }

            // onBefore and onAfter are left empty, so the view gets no loading signals for this
            // request.
            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void onAfter(int id) {
            }
        });
    }
}
