/*
 * Summary of one order: its id, item count and total amount as strings, for example 11 and 11.00,
 * plus a list of sku image URLs.
 */
package vip.lskdb.www.bean.response.home;

import java.io.Serializable;
import java.util.List;

public class HomeLastOrderBean implements Serializable {


    private static final long serialVersionUID = 4717383225800120382L;
    /**
     * order_id :
     * total_num : 11
     * total_amount : 11.00
     * sku_img_list : ["http://img.example/goods/a.jpg","http://img.example/goods/b.jpg","http://img.example/goods/c.jpg"]
     */

    public String order_id;
    public String total_num;
    public String total_amount;
    /**
     * Image URLs for the order's skus. It stays null if the payload has no such list.
     */
    public List<String> sku_img_list;
}
