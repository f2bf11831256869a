/*
 * Search query built from keyword, barcode, mcht_name and mcht_id, with a page string and an open
 * filter map.
 */
package vip.lskdb.www.bean.request.search;

import java.io.Serializable;
import java.util.Map;

public class SearchConditionBean implements Serializable {


    private static final long serialVersionUID = 6480507951815777757L;
    /**
     * mcht_name :
     * keyword : 美味
     * barcode : 2342546543675645
     * mcht_id :
     * filter : {}
     * page : 1
     */

    public String mcht_name;
    public String keyword;
    public String barcode;
    public String mcht_id;
    /**
     * An untyped map, so any key and value type can be added. The sample sends it empty.
     */
    public Map<String,Object> filter;
    public String page;
}
