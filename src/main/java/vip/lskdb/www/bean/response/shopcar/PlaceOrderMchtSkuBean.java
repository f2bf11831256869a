/*
 * An SKU id and quantity pair, both strings, as listed in an order request.
 */
package vip.lskdb.www.bean.response.shopcar;

import java.io.Serializable;

public class PlaceOrderMchtSkuBean implements Serializable {
    private static final long serialVersionUID = 6343019850781422597L;

    public String sku_id;
    public String num;
}
