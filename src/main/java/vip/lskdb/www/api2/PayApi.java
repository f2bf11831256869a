/*
 * Turns each pay call into a map of server field names and hands it, with the api name and the
 * caller's JsonCallback, to ApiManager. Every method first runs the network check and sends
 * nothing when that check returns true.
 */
package vip.lskdb.www.api2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.lskdb.www.api.ApiManager;
import vip.lskdb.www.bean.response.order.OrderPayResp;
import vip.lskdb.www.bean.response.order.OrderPrepayResp;
import vip.lskdb.www.bean.response.pay.PayReceiptInfoResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.utils.NetworkUtils;

/**
 * 订单支付接口
 */
public class PayApi {

    public void prepay(Context context, String orderId, String paySupported, JsonCallback<OrderPrepayResp> callback) {
        // The check is given the callback, so on a true result this method returns at once and no
        // parameter map or request is built.
        if (NetworkUtils.checkNetworkWithCallback(context, callback)) return;
        Map<String, Object> param = new HashMap<>();
        param.put("order_id", orderId);
        param.put("is_pay_supported", paySupported);
        ApiManager.getInstance().requestOrderPrepay(context, "order.user.prepay", param, callback);
    }

    public void pay(Context context, String orderIds, String payType, JsonCallback<OrderPayResp> callback) {
        if (NetworkUtils.checkNetworkWithCallback(context, callback)) return;
        Map<String, Object> param = new HashMap<>();
        // orderIds goes under order_ids as one string; this method neither splits nor joins it.
        param.put("order_ids", orderIds);
        param.put("pay_type", payType);
        ApiManager.getInstance().requestOrderPay(context, "order.user.pay", param, callback);
    }

    public void queryReceipt(Context context, String receiptId, JsonCallback<PayReceiptInfoResp> callback) {
        if (NetworkUtils.checkNetworkWithCallback(context, callback)) return;
        Map<String, Object> param = new HashMap<>();
        param.put("receipt_id", receiptId);
        ApiManager.getInstance().requestPayReceipt(context, "order.user.pay-receipt", param, callback);
    }
}
