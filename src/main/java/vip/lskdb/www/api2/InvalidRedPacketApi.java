/*
 * Requests one page of invalid red packets from order.user.getpacketinvalidlist after first
 * checking connectivity.
 */
package vip.lskdb.www.api2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.lskdb.www.api.ApiManager;
import vip.lskdb.www.bean.response.order.InvalidRedPacketResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.utils.NetworkUtils;

/**
 * 失效红包接口
 */
public class InvalidRedPacketApi {
    public void getInvalidRedPackets(Context context, String page, JsonCallback<InvalidRedPacketResp> callback) {
        // When the check returns true, the method stops before building the map. The callback is
        // not passed to the check, so in that case this method gives the caller no result.
        if (NetworkUtils.showNoNetworkToast(context)) return;
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        ApiManager.getInstance().requestInvalidRedPacket(context, "order.user.getpacketinvalidlist", param, callback);
    }
}
