/*
 * Extends LoadView with order-detail callbacks: the detail itself, cancel reasons, a cancel
 * confirmation, payment preparation data, and payload-free results of order actions.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.CancelReason;
import vip.lskdb.www.bean.ConfirmCancelBean;
import vip.lskdb.www.bean.PayPrepareBean;
import vip.lskdb.www.bean.response.order.OrderDetailResp;
import vip.lskdb.www.mvp.LoadView;

public interface OrderDetailCallback extends LoadView {
    void showOrderDetail(OrderDetailResp orderDetailResp);
    void showCancelReason(CancelReason cancelReason);
    void showConfirmCancel(ConfirmCancelBean confirmCancelBean);
    /**
     * Takes the same ConfirmCancelBean type as showConfirmCancel, so the two differ only by which
     * method is called.
     */
    void onConfirmCancelled(ConfirmCancelBean confirmCancelBean);
    void showPayPrepare(PayPrepareBean payPrepareBean);
    void onOrderCancelled();

    /**
     * The results of the order actions take no payload.
     */
    void onOrderReceived();
    void onBoughtAgain();
    void onReceivePostponed();
    void onOrderRefused();
    void onBoughtAgainGoHome();
}
