/*
 * Serializable wrapper around a list of OrderTraceBean steps, with a fixed serialVersionUID.
 */
package vip.lskdb.www.bean;

import java.io.Serializable;
import java.util.List;

public class OrderTraceListBean implements Serializable {

    public List<OrderTraceBean> list;
    private static final long serialVersionUID = -915966734082931544L;
}
