/*
 * Wraps a list of RedMchtInfoBean entries under the key mchtJson. The list stays null until it is
 * assigned.
 */
package vip.lskdb.www.bean.request.order;

import java.io.Serializable;
import java.util.List;

public class RedPacketUseReq implements Serializable {

    private static final long serialVersionUID = 5355566205516619058L;
    /**
     * mchtJson : RedMchtInfoBean 对象 {'mcht_id': 'Bl591m8i6eTBu8', 'mcht_amount': 10,'mcht_freight_amount': 3}
     */

    public List<RedMchtInfoBean> mchtJson;
}
