/*
 * Deletion result holding only a total string.
 */
package vip.lskdb.www.bean.response.shopcar;

import java.io.Serializable;

public class SpcDelResp implements Serializable {

    private static final long serialVersionUID = 2308159268064381845L;
    public String total;


}
