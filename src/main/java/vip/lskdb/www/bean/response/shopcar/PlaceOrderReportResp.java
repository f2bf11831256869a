/*
 * Order submission result: a total plus the order ids, packed into one string.
 */
package vip.lskdb.www.bean.response.shopcar;

import java.io.Serializable;

public class PlaceOrderReportResp implements Serializable {
    private static final long serialVersionUID = 3268973279433782718L;

    public String total;
    public String order_ids;
}
