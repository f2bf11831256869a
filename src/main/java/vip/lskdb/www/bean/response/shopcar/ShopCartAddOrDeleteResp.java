/*
 * Result of a cart add or remove: the cart total, a count message, the SKU's total and its id, all
 * as strings.
 */
package vip.lskdb.www.bean.response.shopcar;

import java.io.Serializable;

public class ShopCartAddOrDeleteResp implements Serializable {

    private static final long serialVersionUID = 1490578727853626954L;
    public String total;
    public String num_msg;
    public String sku_total;
    public String sku_id;
}
