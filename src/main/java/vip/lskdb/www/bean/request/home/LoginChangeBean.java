/*
 * Pairs a token with a zone_id, both as strings. The sample gives the zone id as a number written
 * as text.
 */
package vip.lskdb.www.bean.request.home;

import java.io.Serializable;

public class LoginChangeBean implements Serializable {

    private static final long serialVersionUID = 395765029816084614L;
    /**
     * token :
     * zone_id : 8
     */

    public String token;
    public String zone_id;
}
