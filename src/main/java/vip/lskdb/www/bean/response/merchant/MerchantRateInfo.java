/*
 * Holds a merchant's rating figures, such as order count and rates, all as Strings that callers
 * show or parse.
 */
package vip.lskdb.www.bean.response.merchant;

import java.io.Serializable;

public class MerchantRateInfo implements Serializable {

    private static final long serialVersionUID = 486716926385427535L;
    public String id;
    public String mcht_id;
    public String order_num;
    public String good_comment_rate;//好评率
    public String deliver_success_rate;//送达率
    public String updated_at;//更新时间
}
