/*
 * Names one zone by zone_id and zone_name. HomeCityResp lists these, and the home responses carry
 * one as city.
 */
package vip.lskdb.www.bean.response.home;

import java.io.Serializable;

public class HomeCityItemBean implements Serializable {

    private static final long serialVersionUID = -4172847788417901767L;
    /**
     * zone_id : MeahF1uSavF2uf9
     * zone_name : 北京市
     */

    public String zone_id;
    public String zone_name;
}
