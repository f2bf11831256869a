/*
 * Extends LoadView with a single callback that receives an OrderListResp.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.response.order.OrderListResp;
import vip.lskdb.www.mvp.LoadView;

public interface OrderListCallback extends LoadView {
    void showOrderList(OrderListResp orderListResp);
}
