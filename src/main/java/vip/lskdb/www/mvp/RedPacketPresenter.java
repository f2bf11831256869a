/*
 * Loads the user's red packets through RedPacketApi2.getMineRedPackets and passes the response to
 * showMineRedPacket or the error to showError. No loading indicator is shown, because onBefore and
 * onAfter are empty.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.RedPacketApi2;
import vip.lskdb.www.bean.response.mine.MineRedPacketResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.mvp.contract.MineRedPacketCallback;

public class RedPacketPresenter extends BasePresenter<MineRedPacketCallback> {

    /**
     * Package-private and reused for every loadRedPacket call.
     */
    RedPacketApi2 redPacketApi = new RedPacketApi2();

    public void loadRedPacket(Context context) {
        redPacketApi.getMineRedPackets(context, new JsonCallback<MineRedPacketResp>() {
            @Override
            protected void onSuccess(MineRedPacketResp resp) {
                view.showMineRedPacket(resp);
            }

            @Override
            public void onError(Call call, Exception e, int id, String code, int reqId) {
                view.showError(code, reqId);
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
