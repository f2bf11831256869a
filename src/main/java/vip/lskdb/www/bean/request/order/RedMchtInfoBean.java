/*
 * One element of RedPacketUseReq.mchtJson. It holds the amount and the freight as decimal strings,
 * such as 10 and 3.0, plus mcht_id and pay_method.
 */
package vip.lskdb.www.bean.request.order;

import java.io.Serializable;

public class RedMchtInfoBean implements Serializable {

    private static final long serialVersionUID = 3254753551159524079L;
    /**
     * mcht_amount : 10
     * mcht_freight_amount : 3.0
     * mcht_id : Bl591m8i6eTBu8
     * pay_method : 2
     */

    public String mcht_amount;
    public String mcht_freight_amount;
    public String mcht_id;
    public String pay_method;
}
