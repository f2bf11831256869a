/*
 * Extends LoadView with a single callback that receives an OrderTraceListBean.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.OrderTraceListBean;
import vip.lskdb.www.mvp.LoadView;

public interface OrderTraceCallback extends LoadView {
    void showOrderTrace(OrderTraceListBean orderTraceListBean);
}
