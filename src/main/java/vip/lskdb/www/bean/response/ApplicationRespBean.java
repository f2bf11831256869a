/*
 * Holds a device_id and a registered_id as strings. Unlike the Serializable beans here, it has no
 * serialVersionUID.
 */
package vip.lskdb.www.bean.response;

public class ApplicationRespBean {


    /**
     * device_id :
     * registered_id :
     */

    public String device_id;
    public String registered_id;
}
