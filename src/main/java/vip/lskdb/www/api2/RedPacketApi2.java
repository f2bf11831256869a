/*
 * Loads the user's red packet list from order.user.mineredpacketlist with no parameters.
 */
package vip.lskdb.www.api2;

import android.content.Context;

import vip.lskdb.www.api.ApiManager;
import vip.lskdb.www.bean.response.mine.MineRedPacketResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.utils.NetworkUtils;

/**
 * 红包接口（补充）
 */
public class RedPacketApi2 {
    public void getMineRedPackets(Context context, JsonCallback<MineRedPacketResp> callback) {
        // The callback is not passed to this check, so when it returns true the caller gets no
        // result from this method.
        if (NetworkUtils.showNoNetworkToast(context)) return;
        ApiManager.getInstance().requestMineRedPacket(context, "order.user.mineredpacketlist", callback);
    }
}
