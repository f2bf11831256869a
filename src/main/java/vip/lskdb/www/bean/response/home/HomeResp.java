/*
 * Home screen payload that holds the city, red packet popup data, zone open flag, carousel, parity
 * stats, recommendations, and the product tiles nested in pagination. It has the same
 * serialVersionUID value as HomeNewResp, but a different class name and field set.
 */
package vip.lskdb.www.bean.response.home;

import java.io.Serializable;
import java.util.List;

public class HomeResp implements Serializable {

    private static final long serialVersionUID = -6142393795957271088L;
    /**
     * carousel_list : [{"url":"","img_url":""}]
     * city : {"zone_name":"","zone_id":""}
     * is_zone_open :
     * recommend_list : [{"sku_info":{"sku_id":"","sku_name":"","founded_day":"","price":"","product_score":"","product_unit":"","product_imgs":[]},"list":[{"mcht_id":"","sku_id":"","price":""}]}]
     * redpacket_bounced : {"is_bounced":"","list":[{"type":"","total_limit":"","expired_at":"","status":"","desc":"","statusInfo":"","id":"","amount":""}]}
     * pagination : HomePaginationBean 对象
     */

    public HomeCityItemBean city;
    public RedPacketData redpacket_bounced;
    public String is_zone_open;
    public List<ShowCaseBean> carousel_list;
    /**
     * Tiles and paging numbers come together in HomePaginationBean here, while HomeNewResp keeps
     * them as separate top-level fields.
     */
    public HomePaginationBean pagination;
    public HomeParityInfoBean parity_info;
    public List<HomeRecommendBean> recommend_list;
}
