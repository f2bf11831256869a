package vip.lskdb.www.bean.response.product;

/**
 * A value of the product detail sku_map; the same fields as SkuInfoBean.
 */
public class SkuMapItemValueBean extends SkuInfoBean {
}
