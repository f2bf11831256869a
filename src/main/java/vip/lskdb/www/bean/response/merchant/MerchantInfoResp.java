/*
 * Bundles a merchant's page: its info, category and promotion lists (both of MchtCatItemBean),
 * current cart lines, the selected marker and a page of goods.
 */
package vip.lskdb.www.bean.response.merchant;

import java.io.Serializable;
import java.util.List;

import vip.lskdb.www.bean.response.order.MchtInfoBean;

public class MerchantInfoResp implements Serializable {
    private static final long serialVersionUID = 8105681831164805495L;

    public String sku_num;
    public String promotion_type;
    public MchtInfoBean mcht_info;
    public List<MchtCatItemBean> cat_list;
    public List<MchtCatItemBean> promotion_list;
    public List<MerchantShopCartItemBean> cart_list;
    public String selected;
    public MerchantInfoPagination pagination;
}
