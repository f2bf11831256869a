/*
 * Holds the cancel reply, whose only data field is detail_status, kept as text.
 */
package vip.lskdb.www.bean.response.order;

import java.io.Serializable;

public class OrderCancleResp implements Serializable {

    private static final long serialVersionUID = -5734057835034316108L;
    public String detail_status;
}
