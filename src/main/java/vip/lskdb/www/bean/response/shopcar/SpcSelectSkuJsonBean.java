/*
 * Selection state for one cart line, keyed by SKU id and supplier id, with selected as a string.
 */
package vip.lskdb.www.bean.response.shopcar;

import java.io.Serializable;

public class SpcSelectSkuJsonBean implements Serializable {
    private static final long serialVersionUID = -6621471478329616774L;
    public String sku_id;
    public String mcht_id;
    public String selected;
}
