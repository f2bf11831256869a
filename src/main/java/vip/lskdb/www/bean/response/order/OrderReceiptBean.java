/*
 * Wraps a single receipt_id; OrderPayResp holds one of these as its receipt.
 */
package vip.lskdb.www.bean.response.order;

import java.io.Serializable;

public class OrderReceiptBean implements Serializable {

    private static final long serialVersionUID = 5882655197790415357L;
    public String receipt_id;
}
