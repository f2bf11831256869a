/*
 * Wraps each order action as a small map keyed by order_id, plus a reason or content where needed,
 * and sends it to ApiManager under that action's service name. Several actions share one
 * ApiManager method and response bean: cancel and refuse use requestOrderCancel, revoke and agree
 * use requestConfirmCancel, and complain and postpone use requestComplaint. Every method runs a
 * network check first and returns early when it reports true. getOrderDetail uses the toast check,
 * which is not given the callback, while the others pass the callback to checkNetworkWithCallback.
 */
package vip.lskdb.www.api2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.lskdb.www.api.ApiManager;
import vip.lskdb.www.bean.CancelReason;
import vip.lskdb.www.bean.ComplaintBean;
import vip.lskdb.www.bean.ConfirmCancelBean;
import vip.lskdb.www.bean.PayPrepareBean;
import vip.lskdb.www.bean.response.order.OrderBuyAgain;
import vip.lskdb.www.bean.response.order.OrderCancleResp;
import vip.lskdb.www.bean.response.order.OrderDetailResp;
import vip.lskdb.www.bean.response.order.OrderReceiveResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.utils.NetworkUtils;

/**
 * 订单操作接口
 */
public class OrderApi {
    public void getOrderDetail(Context context, String orderId, JsonCallback<OrderDetailResp> callback) {
        // The callback is not handed to this check, so on this early return the caller hears
        // nothing from this method.
        if (NetworkUtils.showNoNetworkToast(context)) return;
        Map<String, Object> param = new HashMap<>();
        param.put("order_id", orderId);
        ApiManager.getInstance().requestOrderDetail(context, "order.user.detail", param, callback);
    }

    public void cancelOrder(Context context, String orderId, String reason, JsonCallback<OrderCancleResp> callback) {
        // cancelOrder and refuseOrder build the same two keys and share requestOrderCancel. Only
        // the service name tells the server which action is meant.
        if (NetworkUtils.checkNetworkWithCallback(context, callback)) return;
        Map<String, Object> param = new HashMap<>();
        param.put("order_id", orderId);
        param.put("reason", reason);
        ApiManager.getInstance().requestOrderCancel(context, "order.user.cancel-order", param, callback);
    }

    public void confirmReceipt(Context context, String orderId, JsonCallback<OrderReceiveResp> callback) {
        if (NetworkUtils.checkNetworkWithCallback(context, callback)) return;
        Map<String, Object> param = new HashMap<>();
        param.put("order_id", orderId);
        ApiManager.getInstance().requestOrderReceive(context, "order.user.receipt", param, callback);
    }

    /**
     * Although it sits in the order API, this sends the old order's id to the shopping cart
     * service shoppingcart.add-product-order.
     */
    public void buyAgain(Context context, String orderId, JsonCallback<OrderBuyAgain> callback) {
        if (NetworkUtils.checkNetworkWithCallback(context, callback)) return;
        Map<String, Object> param = new HashMap<>();
        param.put("order_id", orderId);
        ApiManager.getInstance().requestOrderBuyAgain(context, "shoppingcart.add-product-order", param, callback);
    }

    /**
     * revokeCancel and agreeCancel are identical apart from the service name, and both return
     * ConfirmCancelBean through requestConfirmCancel.
     */
    public void revokeCancel(Context context, String orderId, JsonCallback<ConfirmCancelBean> callback) {
        if (NetworkUtils.checkNetworkWithCallback(context, callback)) return;
        Map<String, Object> param = new HashMap<>();
        param.put("order_id", orderId);
        ApiManager.getInstance().requestConfirmCancel(context, "order.user.revocation", param, callback);
    }

    /**
     * No order id is involved here: the reasons list is fetched with an empty map.
     */
    public void getCancelReasons(Context context, JsonCallback<CancelReason> callback) {
        if (NetworkUtils.checkNetworkWithCallback(context, callback)) return;
        HashMap<String, Object> param = new HashMap<>();
        ApiManager.getInstance().requestCancelReason(context, "order.cancel.reasons", param, callback);
    }

    public void agreeCancel(Context context, String orderId, JsonCallback<ConfirmCancelBean> callback) {
        if (NetworkUtils.checkNetworkWithCallback(context, callback)) return;
        Map<String, Object> param = new HashMap<>();
        param.put("order_id", orderId);
        ApiManager.getInstance().requestConfirmCancel(context, "order.user.agreed-to-cancel", param, callback);
    }

    /**
     * The argument order is content first, then orderId, unlike the other methods in this class.
     */
    public void complainOrder(Context context, String content, String orderId, JsonCallback<ComplaintBean> callback) {
        if (NetworkUtils.checkNetworkWithCallback(context, callback)) return;
        Map<String, Object> param = new HashMap<>();
        param.put("content", content);
        param.put("order_id", orderId);
        ApiManager.getInstance().requestComplaint(context, "order.user.complaint", param, callback);
    }

    /**
     * Postponing reuses requestComplaint and ComplaintBean, and sends only order_id.
     */
    public void postponeOrder(Context context, String orderId, JsonCallback<ComplaintBean> callback) {
        if (NetworkUtils.checkNetworkWithCallback(context, callback)) return;
        Map<String, Object> param = new HashMap<>();
        param.put("order_id", orderId);
        ApiManager.getInstance().requestComplaint(context, "order.user.postpone", param, callback);
    }

    public void refuseOrder(Context context, String orderId, String reason, JsonCallback<OrderCancleResp> callback) {
        if (NetworkUtils.checkNetworkWithCallback(context, callback)) return;
        Map<String, Object> param = new HashMap<>();
        param.put("order_id", orderId);
        param.put("reason", reason);
        ApiManager.getInstance().requestOrderCancel(context, "order.user.refused", param, callback);
    }

    /**
     * Order status is read into a PayPrepareBean through requestPayPrepare.
     */
    public void getOrderStatus(Context context, String orderId, JsonCallback<PayPrepareBean> callback) {
        if (NetworkUtils.checkNetworkWithCallback(context, callback)) return;
        Map<String, Object> param = new HashMap<>();
        param.put("order_id", orderId);
        ApiManager.getInstance().requestPayPrepare(context, "order.user.status", param, callback);
    }
}
