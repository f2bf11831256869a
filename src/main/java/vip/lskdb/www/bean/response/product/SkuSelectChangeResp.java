/*
 * Response to a change of SKU selection, carrying only a supplier page (MchtListBean).
 */
package vip.lskdb.www.bean.response.product;

import java.io.Serializable;

public class SkuSelectChangeResp implements Serializable {
    private static final long serialVersionUID = 6783191504847731447L;
    public MchtListBean mcht_pagination;

}
