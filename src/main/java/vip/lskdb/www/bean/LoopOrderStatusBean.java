/*
 * Serializable holder of user id, order id, status and detail status strings.
 */
package vip.lskdb.www.bean;

import java.io.Serializable;

public class LoopOrderStatusBean implements Serializable {

    public String uid;
    public String order_id;
    public String status;
    public String detail_status;
}
