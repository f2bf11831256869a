/*
 * Full cart listing: valid items grouped by supplier, invalid items as a flat SKU list, supplier
 * tabs, totals with freight, and a bottom product block. Invalid items skip the supplier grouping
 * and hold SpcSkuBean entries directly.
 */
package vip.lskdb.www.bean.response.shopcar;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车 - 购物列表返回
 */
public class ShoppingCartInfoResp implements Serializable {
    private static final long serialVersionUID = -7176693234786044618L;


    /**
     * 实际加入购物车的数量
     */
    public String total;

    /**
     * 商品总金额
     */
    public String amount;

    public String amount_text;
    /**
     * Freight comes both raw and as display text, like amount.
     */
    public String freight_amount;
    public String freight_amount_text;
    /**
     * 失效商品
     */
    public List<SpcSkuBean> ex_list;
    /**
     * 有效商品
     */
    public List<SpcMchtBean> mcht_list;

    /**
     * 供应商筛选条件
     */
    public List<SpcTabBean> tabs;
    /**
     * 底部-推荐商品
     */
    public SPMinproducts min_products;
    
}
