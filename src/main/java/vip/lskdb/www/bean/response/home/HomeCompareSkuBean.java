/*
 * One compared sku, made of its SkuInfoBean details plus a list of per-merchant prices taken from
 * HomeCompareSkuListitemBean.
 */
package vip.lskdb.www.bean.response.home;

import java.io.Serializable;
import java.util.List;

import vip.lskdb.www.bean.response.product.SkuInfoBean;

public class HomeCompareSkuBean implements Serializable {

    private static final long serialVersionUID = 7566272281089518381L;
    /**
     * sku_info : {"sku_id":"","sku_name":"","founded_day":"","price":"","product_score":"","product_unit":"","product_imgs":[]}
     * list : [{"mcht_id":"","sku_id":"","mcht_name":"","group_by_sku":"","price":""}]
     */

    public SkuInfoBean sku_info;
    /**
     * The sample shows sku_id and group_by_sku for each item, but the item class has no fields for
     * them, so only mcht_id, mcht_name and price are kept.
     */
    public List<HomeCompareSkuListitemBean> list;
}
