/*
 * One product tile that combines SkuInfoBean, SpuInfoBean and StatsInfoBean. The sample shows
 * prices as decimal strings, such as 2.01, while counts like order_number and favorited_count
 * appear as numbers inside the nested objects.
 */
package vip.lskdb.www.bean.response.home;

import java.io.Serializable;

import vip.lskdb.www.bean.response.product.SkuInfoBean;
import vip.lskdb.www.bean.response.product.SpuInfoBean;
import vip.lskdb.www.bean.response.product.StatsInfoBean;

public class HomeItemBean implements Serializable {


    private static final long serialVersionUID = 1963143146258152791L;
    /**
     * sku_info : {"price":"2.01","sku_id":"SpILOas","product_name":"01牛肉方便面(垦丰)","is_special":0,"sundry_price":"0","product_id":"Camz283","sundry_mcht_id":""}
     * spu_info : {"merchant_number":"","sku_number":"","order_number":1,"store_name":"","product_id":"Camz283","product_name":"01牛肉方便面(垦丰)","favorited_count":0,"brand_name":"垦丰","product_imgs":["http://img.example/"]}
     * stats_info :
     */

    public SkuInfoBean sku_info;
    public SpuInfoBean spu_info;
    /**
     * Typed StatsInfoBean from the product package, not HomeItemStatsInfoBean from this package.
     * The sample leaves it empty.
     */
    public StatsInfoBean stats_info;
}
