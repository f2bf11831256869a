/*
 * Fetches the red packets usable for an order by serialising the request's merchant data with
 * fastjson and sending it as the single mcht_json parameter.
 */
package vip.lskdb.www.api2;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import vip.lskdb.www.bean.request.order.RedPacketUseReq;
import vip.lskdb.www.bean.response.order.RedPacketUseResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.api.ApiManager;
import vip.lskdb.www.utils.NetworkUtils;

public class RedPacketApi {

    /**
     * 获取红包列表
     *
     * @param context
     * @param req
     * @param callback
     */

    public void fetchRedPackets(Context context, RedPacketUseReq req, JsonCallback<RedPacketUseResp> callback) {
        // Unlike some wrappers here, the callback is not given to this network check, so when it
        // returns true the method returns without the callback being invoked from here.
        if (NetworkUtils.showNoNetworkToast(context)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mcht_json", JSON.toJSONString(req.mchtJson));
        ApiManager.getInstance().requestRedPacketUse(context, "order.user.getpacketlist", params, callback);
    }
}
