/*
 * Red packet popup data: an is_bounced flag as a string and a list of RedPacketItemBean entries.
 * HomeResp and HomeNewResp both carry it as redpacket_bounced.
 */
package vip.lskdb.www.bean.response.home;

import java.io.Serializable;
import java.util.List;

import vip.lskdb.www.bean.response.order.RedPacketItemBean;

public class RedPacketData implements Serializable {

    private static final long serialVersionUID = -6341330786051412016L;
    /**
     * is_bounced :
     * list : [{"type":"","total_limit":"","expired_at":"","status":"","statusInfo":"","desc":"","id":"","amount":""}]
     */

    public String is_bounced;
    /**
     * The sample shows each item with type, total_limit, expired_at, status, statusInfo, desc, id
     * and amount.
     */
    public List<RedPacketItemBean> list;
}
