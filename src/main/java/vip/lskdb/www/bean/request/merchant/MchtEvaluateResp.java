/*
 * Holds one page of evaluation entries: page, size and total as strings, plus a list of
 * MchtEvaBean.
 */
package vip.lskdb.www.bean.request.merchant;

import java.io.Serializable;
import java.util.List;

public class MchtEvaluateResp implements Serializable {

    private static final long serialVersionUID = 6296812836002323312L;
    /**
     * page : 1
     * size : 10
     * list : [{"mcht_id":"","comments":{"describe":"","id":"","is_reply":"","comment_id":"","content":"","updated_at":"","uid":"","mcht_id":"","created_at":""},"product_score":"","user_name":"","sundry_name":"","logo_img_url":"","id":"","service_score":"","comment_id":"","reply_comments":{"describe":"","id":"","is_reply":"","comment_id":"","content":"","updated_at":"","uid":"","mcht_id":"","created_at":""},"uid":"","created_at":"","is_system":"","updated_at":"","order_id":"","head_img_url":""}]
     * total : 0
     */

    public String page;
    public String size;
    public String total;
    /**
     * page, size and total are strings, so paging checks such as whether page * size reaches total
     * need parsing first. With page 1, size 10 and total 0, the check passes and there is nothing
     * more to load.
     */
    public List<MchtEvaBean> list;
}
