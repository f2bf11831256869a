/*
 * Holds a merchant's cart lines, one MerchantShopCartItemBean per entry.
 */
package vip.lskdb.www.bean.response.merchant;

import java.io.Serializable;
import java.util.List;

public class MerchantCartResp implements Serializable {
    private static final long serialVersionUID = -3474642477846728667L;

    public List<MerchantShopCartItemBean> cart_list;
}
