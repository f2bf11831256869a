/*
 * Submits an order review with product and service scores and text to order.user.comment.
 */
package vip.lskdb.www.api2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.lskdb.www.api.ApiManager;
import vip.lskdb.www.bean.response.order.CommentResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.utils.NetworkUtils;

/**
 * 订单评论接口
 */
public class OrderCommentApi {
    public void submitComment(Context context, String orderId, String productScore, String serviceScore, String content, JsonCallback<CommentResp> callback) {
        // The scores arrive as strings and are sent unchanged, with no range or empty check here.
        // The network check receives the callback, so it can answer the caller when it stops the
        // request.
        if (NetworkUtils.checkNetworkWithCallback(context, callback)) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("order_id", orderId);
        param.put("product_score", productScore);
        param.put("service_score", serviceScore);
        param.put("content", content);
        ApiManager.getInstance().requestComment(context, "order.user.comment", param, callback);
    }
}
