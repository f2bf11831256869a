/*
 * Supplier group in the cart: supplier info, its SKU rows, a subtotal, a selected string flag, and
 * a boolean editSelected kept separate from it.
 */
package vip.lskdb.www.bean.response.shopcar;

import java.io.Serializable;
import java.util.List;

import vip.lskdb.www.bean.response.order.MchtInfoBean;

/**
 * 购物车列表多 - 供应商信息
 */
public class SpcMchtBean implements Serializable{

    private static final long serialVersionUID = -6553781151032591273L;
    public MchtInfoBean mcht_info;
    public List<SpcSkuBean> sku_list;
    public String amount;
    public String amount_text;
    public String selected;
    public boolean editSelected;
}
