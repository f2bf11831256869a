/*
 * Fetches the status record list that traces an order's history. It sends only order_id to
 * order.status.record-list, without a network check first.
 */
package vip.lskdb.www.api2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.lskdb.www.api.ApiManager;
import vip.lskdb.www.bean.OrderTraceListBean;
import vip.lskdb.www.callback.JsonCallback;

/**
 * 订单轨迹接口
 */
public class OrderTraceApi {
    public void getOrderTrace(Context context, String orderId, JsonCallback<OrderTraceListBean> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("order_id", orderId);
        ApiManager.getInstance().requestOrderTraceList(context, "order.status.record-list", param, callback);
    }
}
