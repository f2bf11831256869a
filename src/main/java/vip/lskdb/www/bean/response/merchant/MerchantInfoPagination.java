/*
 * Holds one page of goods; total, page and size arrive as text, so callers must parse them before
 * doing arithmetic.
 */
package vip.lskdb.www.bean.response.merchant;

import java.io.Serializable;
import java.util.List;

import vip.lskdb.www.bean.response.shopcar.SpcSkuBean;

public class MerchantInfoPagination implements Serializable {
    private static final long serialVersionUID = -6282999508132524065L;
    public String total;
    public String page;
    public String size;
    public List<SpcSkuBean> list;
}
