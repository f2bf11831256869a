/*
 * Serializable single trace step with a status description, a date-time string, and grey and light
 * icon strings.
 */
package vip.lskdb.www.bean;

import java.io.Serializable;

public class OrderTraceBean implements Serializable {

    private static final long serialVersionUID = -3605770083497747523L;

    public String status_desc;
    public String date_time;
    public String icon_grey;
    public String icon_light;


}
