/*
 * A page of HomeItemBean tiles, with page, size and total as strings, for example 1, 20 and 0.
 */
package vip.lskdb.www.bean.response.home;

import java.io.Serializable;
import java.util.List;

public class HomePaginationBean implements Serializable {


    private static final long serialVersionUID = 1963143146258152791L;

    /**
     * page : 1
     * size : 20
     * total : 0
     * list :
     */

    public String page;
    public String size;
    public String total;
    public List<HomeItemBean> list;
}
