/*
 * Extends LoadView with a callback that receives an OrderListResp, the type OrderListCallback also
 * takes.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.response.order.OrderListResp;
import vip.lskdb.www.mvp.LoadView;

public interface OrderListPageCallback extends LoadView {
    void showOrderListPage(OrderListResp orderListResp);
}
