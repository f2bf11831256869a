/*
 * Holds the result shown after a payment: a success flag string, a title and description, a parity
 * info block and share data.
 */
package vip.lskdb.www.bean.response.pay;

import java.io.Serializable;

import vip.lskdb.www.bean.local.ShareBean;
import vip.lskdb.www.bean.response.home.HomeParityInfoBean;

public class PayReceiptInfoResp implements Serializable {

    private static final long serialVersionUID = -700924102379663287L;

    public String is_sucess;// 支付成功：1；支付失败：0
    public HomeParityInfoBean parity_info;
    public String title;
    public String desc;
    public ShareBean share_info;
}
