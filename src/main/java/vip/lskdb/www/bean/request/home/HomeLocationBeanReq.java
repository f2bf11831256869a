/*
 * Holds a latitude and longitude pair, kept as strings rather than numbers.
 */
package vip.lskdb.www.bean.request.home;

import java.io.Serializable;

public class HomeLocationBeanReq implements Serializable {

    private static final long serialVersionUID = -3248224264221084340L;
    public String lat;
    public String lng;
}
