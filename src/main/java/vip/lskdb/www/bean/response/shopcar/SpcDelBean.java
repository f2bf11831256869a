/*
 * Identifies one cart line by its SKU id and supplier id, both strings.
 */
package vip.lskdb.www.bean.response.shopcar;

import java.io.Serializable;

public class SpcDelBean implements Serializable {

    private static final long serialVersionUID = 7535577711223060398L;

    public String sku_id;
    public String mcht_id;

}
