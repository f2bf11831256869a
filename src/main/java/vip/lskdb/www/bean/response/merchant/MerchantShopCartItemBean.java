/*
 * Holds one cart line per sku, with merchant, price and quantity all kept as text rather than
 * numbers.
 */
package vip.lskdb.www.bean.response.merchant;

import java.io.Serializable;

public class MerchantShopCartItemBean implements Serializable {
    private static final long serialVersionUID = 7396357616285489882L;

    public String sku_id;
    public String mcht_id;
    public String price;
    public String num;
}
