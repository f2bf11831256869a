/*
 * Per-supplier part of an order request: the chosen pay method, a memo, and the list of SKU ids
 * with quantities.
 */
package vip.lskdb.www.bean.response.shopcar;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单 - 请求
 */
public class PlaceOrderReqSkuBean implements Serializable {
    private static final long serialVersionUID = 9150532100029730251L;

    public String pay_method;
    public String memo;
    public List<PlaceOrderMchtSkuBean> sku_list;

}
