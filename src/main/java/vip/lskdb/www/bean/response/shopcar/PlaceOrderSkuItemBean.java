/*
 * One item on the order confirmation page. It bundles the supplier-specific SKU record, its SPU
 * and SKU details, and the quantity as a string.
 */
package vip.lskdb.www.bean.response.shopcar;

import java.io.Serializable;

import vip.lskdb.www.bean.response.product.ProductInfoBean;
import vip.lskdb.www.bean.response.product.SkuInfoBean;
import vip.lskdb.www.bean.response.product.SpuInfoBean;

/**
 * 确认订单页 - 商品item
 */
public class PlaceOrderSkuItemBean implements Serializable {


    private static final long serialVersionUID = -3247180274792685456L;
    public ProductInfoBean mcht_sku_info;
    public SpuInfoBean spu_info;
    public SkuInfoBean sku_info;
    public String num;
}
