/*
 * One supplier's group on the order confirmation page: its items, amount, count and freight as raw
 * and _text strings, plus the pay methods offered. payType, memo, onLinePrice and onReceptPrice
 * use camelCase, unlike the snake_case fields.
 */
package vip.lskdb.www.bean.response.shopcar;

import java.io.Serializable;
import java.util.List;

import vip.lskdb.www.bean.response.order.MchtInfoBean;

/**
 * 确认下单 - 根据供应商分类的订单
 */
public class PlaceOrderMchtBean implements Serializable {
    private static final long serialVersionUID = -2202926103130112004L;
    public MchtInfoBean mcht_info;
    public String num;
    public String amount;
    public String amount_text;
    public String num_text;

    public String freight_amount;
    public String freight_amount_text;
    public List<PlaceOrderPayTypeBean> pay_method_list;

    public List<PlaceOrderSkuItemBean> sku_list;

    public String payType;
    public String memo;
    /**
     * Unlike every other amount here, these two prices are floats rather than strings.
     */
    public float onLinePrice;
    public float onReceptPrice;
}
