/*
 * Order list payload that pairs a tabs list with one OrderListPagination page of items.
 */
package vip.lskdb.www.bean.response.order;

import java.io.Serializable;
import java.util.List;

public class OrderListResp implements Serializable {

    private static final long serialVersionUID = 6911546903059572960L;

    public List<TopTabBean> tabs;
    public OrderListPagination pagination;
}
