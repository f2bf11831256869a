/*
 * Extends LoadView, whose loading and error methods the presenter calls around each request; each
 * method here receives the parsed response of one request.
 */
package vip.lskdb.www.mvp.view;

import vip.lskdb.www.bean.response.order.OrderPayResp;
import vip.lskdb.www.bean.response.order.OrderPrepayResp;
import vip.lskdb.www.bean.response.pay.PayReceiptInfoResp;
import vip.lskdb.www.mvp.LoadView;

/**
 * 支付准备页视图接口: one callback per pay request.
 */
public interface PayPrepareView extends LoadView {
    void onPrepayLoaded(OrderPrepayResp resp);

    void onPayLoaded(OrderPayResp resp);

    void onPayReceiptLoaded(PayReceiptInfoResp resp);
}
