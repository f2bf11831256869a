/*
 * Sends each order action for the order-detail screen through one OrderApi and maps its outcome
 * onto a matching OrderDetailCallback method. Most actions show a loading indicator in onBefore,
 * hide it in onAfter and send errors to showError. loadCancelConfirm and loadCancelReasons skip
 * the indicator, and preparePayment reports neither loading nor errors. Several actions ignore the
 * response body and only tell the view that they succeeded.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.OrderApi;
import vip.lskdb.www.bean.CancelReason;
import vip.lskdb.www.bean.ComplaintBean;
import vip.lskdb.www.bean.ConfirmCancelBean;
import vip.lskdb.www.bean.PayPrepareBean;
import vip.lskdb.www.bean.response.order.OrderBuyAgain;
import vip.lskdb.www.bean.response.order.OrderCancleResp;
import vip.lskdb.www.bean.response.order.OrderDetailResp;
import vip.lskdb.www.bean.response.order.OrderReceiveResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.mvp.contract.OrderDetailCallback;

public class OrderPresenter extends BasePresenter<OrderDetailCallback> {

    /**
     * Package-private and shared by every call; each request gets its own anonymous JsonCallback.
     */
    OrderApi orderApi = new OrderApi();


    /**
     * The full OrderDetailResp is handed to showOrderDetail.
     */
    public void loadOrderDetail(Context context, String orderId) {
        orderApi.getOrderDetail(context, orderId, new JsonCallback<OrderDetailResp>() {
            @Override
            protected void onSuccess(OrderDetailResp resp) {
                view.showOrderDetail(resp);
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

    /**
     * reason is sent with the order id. The OrderCancleResp body is not read; success just calls
     * onOrderCancelled.
     */
    public void cancelOrder(Context context, String orderId, String reason) {
        orderApi.cancelOrder(context, orderId, reason, new JsonCallback<OrderCancleResp>() {
            @Override
            protected void onSuccess(OrderCancleResp resp) {
                view.onOrderCancelled();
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

    /**
     * Calls OrderApi.confirmReceipt. On success only onOrderReceived is called, with no response
     * data.
     */
    public void receiveOrder(Context context, String orderId) {
        orderApi.confirmReceipt(context, orderId, new JsonCallback<OrderReceiveResp>() {
            @Override
            protected void onSuccess(OrderReceiveResp resp) {
                view.onOrderReceived();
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

    /**
     * Uses the same buyAgain request as buyAgainAndNavigate; the two differ only in the view
     * method called on success, which is onBoughtAgain here.
     */
    public void buyAgain(Context context, String orderId) {
        orderApi.buyAgain(context, orderId, new JsonCallback<OrderBuyAgain>() {
            @Override
            protected void onSuccess(OrderBuyAgain resp) {
                view.onBoughtAgain();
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

    /**
     * Same request as buyAgain, but success calls onBoughtAgainGoHome, so the caller picks the
     * follow-up by choosing which method to call.
     */
    public void buyAgainAndNavigate(Context context, String orderId) {
        orderApi.buyAgain(context, orderId, new JsonCallback<OrderBuyAgain>() {
            @Override
            protected void onSuccess(OrderBuyAgain resp) {
                view.onBoughtAgainGoHome();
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


    /**
     * Calls OrderApi.revokeCancel and shows the ConfirmCancelBean through showConfirmCancel. No
     * loading indicator is shown for this request.
     */
    public void loadCancelConfirm(Context context, String orderId) {

        orderApi.revokeCancel(context, orderId, new JsonCallback<ConfirmCancelBean>() {
            @Override
            protected void onSuccess(ConfirmCancelBean resp) {
                view.showConfirmCancel(resp);
            }

            @Override
            public void onError(Call call, Exception e, int id, String code, int reqId) {
                view.showError(code, reqId);
            }

            @Override
            public void onBefore(Request request, int id) {

            }

            @Override
            public void onAfter(int id) {

            }
        });
    }

    /**
     * Fetches the list of cancel reasons with no order id and no loading indicator; the
     * CancelReason reply goes to showCancelReason.
     */
    public void loadCancelReasons(Context context) {
        orderApi.getCancelReasons(context, new JsonCallback<CancelReason>() {
            @Override
            protected void onSuccess(CancelReason resp) {
                view.showCancelReason(resp);
            }

            @Override
            public void onError(Call call, Exception e, int id, String code, int reqId) {
                view.showError(code, reqId);
            }

            @Override
            public void onBefore(Request request, int id) {

            }

            @Override
            public void onAfter(int id) {

            }
        });
    }

    /**
     * Calls OrderApi.agreeCancel. It shares the ConfirmCancelBean response type with
     * loadCancelConfirm but passes the result to onConfirmCancelled.
     */
    public void confirmCancel(Context context, String orderId) {
        orderApi.agreeCancel(context, orderId, new JsonCallback<ConfirmCancelBean>() {
            @Override
            protected void onSuccess(ConfirmCancelBean resp) {
                view.onConfirmCancelled(resp);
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


    /**
     * Calls OrderApi.postponeOrder. The reply is typed ComplaintBean, but only onReceivePostponed
     * is called, without that reply.
     */
    public void postponeReceive(Context context, String orderId) {
        orderApi.postponeOrder(context, orderId, new JsonCallback<ComplaintBean>() {
            @Override
            protected void onSuccess(ComplaintBean resp) {
                view.onReceivePostponed();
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

    /**
     * Although it shares OrderCancleResp and a reason argument with cancelOrder, this sends
     * OrderApi.refuseOrder and ends in onOrderRefused.
     */
    public void cancelOrderWithReason(Context context, String orderId, String reason) {

        orderApi.refuseOrder(context, orderId,reason,new JsonCallback<OrderCancleResp>(){
            @Override
            protected void onSuccess(OrderCancleResp resp) {
                view.onOrderRefused();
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

    /**
     * Calls OrderApi.getOrderStatus and passes the PayPrepareBean to showPayPrepare. A failed
     * request calls no view method, so the view learns only of success.
     */
    public void preparePayment(Context context,String orderId) {
        orderApi.getOrderStatus(context, orderId, new JsonCallback<PayPrepareBean>() {
            @Override
            protected void onSuccess(PayPrepareBean resp) {
                view.showPayPrepare(resp);
            }

            @Override
            public void onError(Call call, Exception e, int id, String code, int reqId) {

            }

            @Override
            public void onBefore(Request request, int id) {

            }

            @Override
            public void onAfter(int id) {

            }
        });
    }
}
