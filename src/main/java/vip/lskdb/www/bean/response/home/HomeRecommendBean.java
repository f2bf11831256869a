/*
 * One recommended sku, made of its SkuInfoBean details and a list of RecommendMerchBean entries.
 * The sample shows mcht_id, sku_id and price for each entry.
 */
package vip.lskdb.www.bean.response.home;

import java.io.Serializable;
import java.util.List;

import vip.lskdb.www.bean.response.product.SkuInfoBean;

public class HomeRecommendBean implements Serializable {


    private static final long serialVersionUID = -1269421862882727255L;
    /**
     * sku_info : {"sku_id":"","sku_name":"","founded_day":"","price":"","product_score":"","product_unit":"","product_imgs":[]}
     * list : [{"mcht_id":"","sku_id":"","price":""}]
     */

    public SkuInfoBean sku_info;
    public List<RecommendMerchBean> list;
}
