/*
 * One page of order results: the size, page and total counts are Strings, and list holds
 * OrderListItemBean entries.
 */
package vip.lskdb.www.bean.response.order;

import java.io.Serializable;
import java.util.List;

public class OrderListPagination implements Serializable {

    private static final long serialVersionUID = -6062073776981136536L;
    public String size;
    public String page;
    public String total;
    public List<OrderListItemBean> list;
}
