/*
 * Wraps one page of goods in pagination together with the selected marker, both as public fields.
 */
package vip.lskdb.www.bean.response.merchant;

import java.io.Serializable;

public class MchtOnlyRightResp implements Serializable {
    private static final long serialVersionUID = -8490990727570251192L;

    public MerchantInfoPagination pagination;
    public String selected;
}
