/*
 * Full home screen payload. It holds the comparison block, the current city, red packet popup
 * data, parity stats, the zone open flag, low price products, the carousel, recommendations and
 * the last order, plus page, size and total for paging. It has the same serialVersionUID value as
 * HomeResp, but a different class name and field set.
 */
package vip.lskdb.www.bean.response.home;

import java.io.Serializable;
import java.util.List;

public class HomeNewResp implements Serializable {

    private static final long serialVersionUID = -6142393795957271088L;
    /**
     * compare_info : {"compare_sku":{"sku_info":{"sku_id":"","sku_name":"","founded_day":"","price":"","product_score":"","product_unit":"","product_imgs":[]},"list":[{"mcht_id":"","sku_id":"","mcht_name":"","group_by_sku":"","price":""}]},"sku_list":[{"mcht_id":"","sku_id":"","mcht_name":"","group_by_sku":"","price":""}]}
     * city : {"zone_name":"","zone_id":""}
     * carousel_list : [{"url":"","img_url":""}]
     * redpacket_bounced : {"is_bounced":"","list":[{"type":"","total_limit":"","expired_at":"","status":"","desc":"","statusInfo":"","id":"","amount":""}]}
     * is_zone_open : 1
     */

    public HomeCompareInfoBean compare_info;
    public HomeCityItemBean city;
    public RedPacketData redpacket_bounced;
    public HomeParityInfoBean parity_info;
    public String is_zone_open;
    /**
     * Product tiles as HomeItemBean, the same type that HomePaginationBean.list uses inside
     * HomeResp.
     */
    public List<HomeItemBean> low_price_product;
    public List<ShowCaseBean> carousel_list;
    public List<HomeRecommendBean> recommend_list;
    public HomeLastOrderBean last_order;

    /**
     * page, size and total sit at the top level here, as strings, whereas HomeResp nests them
     * inside pagination.
     */
    public String page;
    public String size;
    public String total;
}
