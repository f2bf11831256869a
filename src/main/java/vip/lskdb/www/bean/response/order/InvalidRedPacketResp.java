/*
 * Wraps one page of red packets, along with its paging text, under the pagination field.
 */
package vip.lskdb.www.bean.response.order;

import java.io.Serializable;

public class InvalidRedPacketResp implements Serializable {
    private static final long serialVersionUID = -4248137156650020884L;
    public InvalidRedPacketContainBean pagination;
}
