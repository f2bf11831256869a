/*
 * Holds one merchant's price for a compared sku as three strings: mcht_id, mcht_name and price.
 */
package vip.lskdb.www.bean.response.home;

import java.io.Serializable;

public class HomeCompareSkuListitemBean implements Serializable {

    private static final long serialVersionUID = 360622194363956856L;
    /**
     * mcht_id :
     * sku_id :
     * mcht_name :
     * group_by_sku :
     * price :
     */

    public String mcht_id;
    public String mcht_name;
    public String price;
}
