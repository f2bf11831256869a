/*
 * View callbacks for the checkout screen, receiving the submit result and the red packet info that
 * OrderSubmitApi requests return.
 */
package vip.lskdb.www.api2;

import vip.lskdb.www.bean.response.order.RedPacketInfoBean;
import vip.lskdb.www.bean.response.shopcar.PlaceOrderReportResp;
import vip.lskdb.www.mvp.LoadView;

/**
 * 订单结算页视图接口
 */
public interface OrderCheckoutView extends LoadView {
    void onPlaceOrderReport(PlaceOrderReportResp resp);
    void onRedPacketInfo(RedPacketInfoBean resp);
}
