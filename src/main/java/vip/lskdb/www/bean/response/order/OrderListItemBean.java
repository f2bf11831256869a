/*
 * Groups one order list entry from its mcht_info, its OrderInfoBean and its sku_list items.
 */
package vip.lskdb.www.bean.response.order;

import java.io.Serializable;
import java.util.List;

public class OrderListItemBean implements Serializable {

    private static final long serialVersionUID = -3567226222142861617L;
    public MchtInfoBean mcht_info;
    public OrderInfoBean order_info;
    public List<OrderListSkuInfoBean> sku_list;
}
