package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.CancelReason;
import vip.lskdb.www.bean.ConfirmCancelBean;
import vip.lskdb.www.bean.PayPrepareBean;
import vip.lskdb.www.bean.response.order.OrderDetailResp;
import vip.lskdb.www.mvp.LoadView;

/**
 * Data and result callbacks; showConfirmCancel and onConfirmCancelled both take ConfirmCancelBean.
 */
public interface OrderDetailCallback extends LoadView {
    void showOrderDetail(OrderDetailResp orderDetailResp);
    void showCancelReason(CancelReason cancelReason);
    void showConfirmCancel(ConfirmCancelBean confirmCancelBean);
    void onConfirmCancelled(ConfirmCancelBean confirmCancelBean);
    void showPayPrepare(PayPrepareBean payPrepareBean);
    void onOrderPaid();

    /**
     * The dialog toggles take no payload, and only the cancel dialog has a hide counterpart.
     */
    void showCancelDialog();
    void hideCancelDialog();
    void showPayDialog();
    void showRefundDialog();
    void showDeleteDialog();
}
