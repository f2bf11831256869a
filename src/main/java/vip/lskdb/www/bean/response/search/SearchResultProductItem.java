/*
 * One product in the search result list. It combines the SPU data, the SKU shown, and a
 * StatsInfoBean carrying zone and overall price, stock and supplier figures.
 */
package vip.lskdb.www.bean.response.search;

import java.io.Serializable;

import vip.lskdb.www.bean.response.product.SkuInfoBean;
import vip.lskdb.www.bean.response.product.SpuInfoBean;
import vip.lskdb.www.bean.response.product.StatsInfoBean;

/**
 * 搜索结果 - 返回列表item
 */
public class SearchResultProductItem implements Serializable{


    private static final long serialVersionUID = 5726056514175833319L;


    public SpuInfoBean spu_info;
    /**
     * 展示价，库存等信息
     */
    public StatsInfoBean stats_info;
    public SkuInfoBean sku_info;
    
}
