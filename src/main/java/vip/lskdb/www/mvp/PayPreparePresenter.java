/*
 * Runs the three pay page requests through one PayApi and routes each result to the view inherited
 * from BasePresenter. Every request gets its own JsonCallback that shows the loading view in
 * onBefore, hides it in onAfter, passes a parsed response to the matching view method and an error
 * to showError.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.PayApi;
import vip.lskdb.www.bean.response.order.OrderPayResp;
import vip.lskdb.www.bean.response.order.OrderPrepayResp;
import vip.lskdb.www.bean.response.pay.PayReceiptInfoResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.mvp.view.PayPrepareView;

/**
 * Pay page requests (api: params → response):
 * order.user.prepay {order_id, is_pay_supported "1"/"0"} → OrderPrepayResp;
 * order.user.pay {order_ids, pay_type} → OrderPayResp;
 * order.user.pay-receipt {receipt_id} → PayReceiptInfoResp.
 */
public class PayPreparePresenter extends BasePresenter<PayPrepareView> {

    /**
     * Package-private and created with the presenter; all three requests share it.
     */
    PayApi payApi = new PayApi();

    public void requestPrepay(Context context, String orderId, String paySupported) {
        payApi.prepay(context, orderId, paySupported, new JsonCallback<OrderPrepayResp>() {
            @Override
            protected void onSuccess(OrderPrepayResp resp) {
                view.onPrepayLoaded(resp);
            }

            @Override
            public void onError(Call call, Exception e, int id, String code, int reqId) {
                // Only the code and reqId reach the view; the exception and call are dropped here.
                view.showError(code, reqId);
            }

            @Override
            public void onBefore(Request request, int id) {
                view.showRequestLoading();
            }

            @Override
            public void onAfter(int id) {
                // Paired with onBefore, so the loading view is hidden after a success or an error
                // alike.
                view.hideRequestLoading();
            }
        });
    }

    public void requestPay(Context context, String orderIds, String payType) {
        // Same callback shape as requestPrepay; only the success target, onPayLoaded, differs.
        payApi.pay(context, orderIds, payType, new JsonCallback<OrderPayResp>() {
            @Override
            protected void onSuccess(OrderPayResp resp) {
                view.onPayLoaded(resp);
            }

            @Override
            public void onError(Call call, Exception e, int id, String code, int reqId) {
                view.showError(code, reqId);
            }

            @Override
            public void onBefore(Request request, int id) {
                view.showRequestLoading();
            }

            @Override
            public void onAfter(int id) {
                view.hideRequestLoading();
            }
        });
    }

    public void queryPayReceipt(Context context, String receiptId) {
        // Same shape again; success goes to onPayReceiptLoaded.
        payApi.queryReceipt(context, receiptId, new JsonCallback<PayReceiptInfoResp>() {
            @Override
            protected void onSuccess(PayReceiptInfoResp resp) {
                view.onPayReceiptLoaded(resp);
            }

            @Override
            public void onError(Call call, Exception e, int id, String code, int reqId) {
                view.showError(code, reqId);
            }

            @Override
            public void onBefore(Request request, int id) {
                view.showRequestLoading();
            }

            @Override
            public void onAfter(int id) {
                view.hideRequestLoading();
            }
        });
    }
}
