/*
 * Pairs a red packet id with its amount, both as strings. The sample pairs id 49 with amount 5.
 */
package vip.lskdb.www.bean.request.order;

import java.io.Serializable;

public class RedpacketSelectBean implements Serializable {

    private static final long serialVersionUID = 9174688581502942089L;
    /**
     * redpacket_id : 49
     * redpacket_amount : 5
     */

    public String redpacket_id;
    public String redpacket_amount;
}
