/*
 * Requests one page of the user's orders, filtered by status.
 */
package vip.lskdb.www.api2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.lskdb.www.api.ApiManager;
import vip.lskdb.www.bean.response.order.OrderListResp;
import vip.lskdb.www.callback.JsonCallback;

/**
 * 订单列表接口
 */
public class OrderListApi {
    public void getOrderList(Context context, String orderStatus, String page, JsonCallback<OrderListResp> callback) {
        Map<String, Object> param = new HashMap<>();
        // The orderStatus argument is sent under the key tab, not a status key. Both values are
        // put even when null.
        param.put("tab", orderStatus);
        param.put("page", page);
        ApiManager.getInstance().requestOrderList(context, "order.user.pagination", param, callback);
    }
}
