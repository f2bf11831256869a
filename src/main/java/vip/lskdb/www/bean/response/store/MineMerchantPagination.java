/*
 * Serializable page of merchant results: total, page and size are kept as Strings, and list holds
 * the MineMerchantBean entries.
 */
package vip.lskdb.www.bean.response.store;

import java.io.Serializable;
import java.util.List;

public class MineMerchantPagination implements Serializable {
    private static final long serialVersionUID = -7456546236966130814L;
    public String total;
    public String page;
    public String size;
    public List<MineMerchantBean> list;
}
