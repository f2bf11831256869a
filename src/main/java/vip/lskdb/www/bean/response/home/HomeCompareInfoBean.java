/*
 * Comparison block for the home screen. It joins one compared sku, held in HomeCompareSkuBean,
 * with a list of HomeSkuListBean summaries.
 */
package vip.lskdb.www.bean.response.home;

import java.io.Serializable;
import java.util.List;

public class HomeCompareInfoBean implements Serializable {


    private static final long serialVersionUID = -4624015208084341126L;
    /**
     * compare_sku : {"sku_info":{"sku_id":"","sku_name":"","founded_day":"","price":"","product_score":"","product_unit":"","product_imgs":[]},"list":[{"mcht_id":"","sku_id":"","mcht_name":"","group_by_sku":"","price":""}]}
     * sku_list : [{"mcht_id":"","sku_id":"","mcht_name":"","group_by_sku":"","price":""}]
     */

    public HomeCompareSkuBean compare_sku;
    /**
     * Per-sku summaries, each pairing a sku_id with mcht_num as text.
     */
    public List<HomeSkuListBean> sku_list;
}
