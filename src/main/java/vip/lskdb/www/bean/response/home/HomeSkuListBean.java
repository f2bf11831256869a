/*
 * Pairs a sku_id with mcht_num, both strings, as listed in HomeCompareInfoBean.sku_list.
 */
package vip.lskdb.www.bean.response.home;

import java.io.Serializable;

public class HomeSkuListBean implements Serializable {

    private static final long serialVersionUID = 3035578534419990942L;
    /**
     * sku_id :
     * mcht_num :
     */

    public String sku_id;
    public String mcht_num;
}
