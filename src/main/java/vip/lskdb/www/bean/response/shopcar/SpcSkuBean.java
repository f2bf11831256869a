/*
 * One cart line holding the supplier SKU record, stats, SPU and SKU details, quantity, selection
 * flag, minimum price and a reason text. selected is a string while editSelected is a separate
 * boolean, so the two states are tracked independently.
 */
package vip.lskdb.www.bean.response.shopcar;

import java.io.Serializable;

import vip.lskdb.www.bean.response.product.ProductInfoBean;
import vip.lskdb.www.bean.response.product.SkuInfoBean;
import vip.lskdb.www.bean.response.product.SpuInfoBean;
import vip.lskdb.www.bean.response.product.StatsInfoBean;

/**
 * 购物车商品基本信息
 */
public class SpcSkuBean implements Serializable {


    private static final long serialVersionUID = -5223111175100182363L;
    public ProductInfoBean mcht_sku_info;
    public StatsInfoBean stats_info;
    public SpuInfoBean spu_info;
    public SkuInfoBean sku_info;
    public String num;
    public String selected;
    public String min_price;
    public String reason_text;
    public boolean editSelected;
}
