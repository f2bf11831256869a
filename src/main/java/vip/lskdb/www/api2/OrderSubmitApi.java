/*
 * Sends checkout requests: placing an order and fetching red packet info. Nested request objects
 * are serialized to JSON strings with fastjson before they go into the flat parameter map.
 */
package vip.lskdb.www.api2;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import vip.lskdb.www.api.ApiManager;
import vip.lskdb.www.bean.request.order.RedPacketUseReq;
import vip.lskdb.www.bean.request.shopcart.PlaceOrderReportReq;
import vip.lskdb.www.bean.response.order.RedPacketInfoBean;
import vip.lskdb.www.bean.response.shopcar.PlaceOrderReportResp;
import vip.lskdb.www.callback.JsonCallback;

/**
 * 订单提交接口
 */
public class OrderSubmitApi {
    public void submitOrder(Context context, PlaceOrderReportReq req, JsonCallback<PlaceOrderReportResp> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("addr_id", req.addr_id);
        param.put("amount", req.amount);
        param.put("tab", req.tab);
        // The per-SKU map travels as one JSON string in sku_json instead of as separate keys.
        param.put("sku_json", JSON.toJSONString(req.skuOrderMap));
        // redpacket_ids is sent only when the list is non-null and has at least one entry.
        // Otherwise the key is omitted entirely.
        if (req.redpacket_ids != null && req.redpacket_ids.size() > 0) {
            param.put("redpacket_ids", JSON.toJSONString(req.redpacket_ids));
        }
        ApiManager.getInstance().requestPlaceOrderReport(context, "order.user.submit", param, callback);
    }

    public void getRedPacketInfo(Context context, RedPacketUseReq req, JsonCallback<RedPacketInfoBean> callback) {
        Map<String, Object> param = new HashMap<>();
        // mchtJson is likewise flattened to a single JSON string under mcht_json.
        param.put("mcht_json", JSON.toJSONString(req.mchtJson));
        ApiManager.getInstance().requestRedPacketInfo(context, "order.user.getpacketinfo", param, callback);
    }
}
