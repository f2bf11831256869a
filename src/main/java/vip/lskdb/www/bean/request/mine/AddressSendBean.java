/*
 * Address payload made of a text address, region ids and coordinates, all kept as strings.
 */
package vip.lskdb.www.bean.request.mine;

import java.io.Serializable;

public class AddressSendBean implements Serializable {

    private static final long serialVersionUID = 4405240454404223477L;
    /**
     * address :
     * area_id : uOLI1rflzazYJH
     * city_id : Jsqvo1hwXKeiSPP
     * lat :
     * lng :
     */

    public String address;
    public String area_id;
    public String city_id;
    public String lat;
    public String lng;
    /**
     * A region id that sits alongside area_id and city_id but is not in the key list above.
     */
    public String prov_id;
}
