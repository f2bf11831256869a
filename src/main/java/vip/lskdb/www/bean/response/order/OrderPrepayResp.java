/*
 * Describes a pending payment: the order_ids, a list of PayTypeBean methods, the amount with its
 * display text, a timer, and parity and share details.
 */
package vip.lskdb.www.bean.response.order;

import java.io.Serializable;
import java.util.List;

import vip.lskdb.www.bean.local.ShareBean;
import vip.lskdb.www.bean.response.home.HomeParityInfoBean;

public class OrderPrepayResp implements Serializable {

    private static final long serialVersionUID = 2261400813565842476L;
    /**
     * order_ids is one String, not a list, so several ids must be split by whatever reads it.
     */
    public String order_ids;
    public String type;
    public String title;
    public List<PayTypeBean> method_list;
    public HomeParityInfoBean parity_info;
    public String amount;
    public String desc;
    public String amount_text;
    public String timer;
    public ShareBean share_info;
}
