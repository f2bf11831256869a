/*
 * Names the order to pay and its pay_type, both as strings. The sample uses pay_type 2.
 */
package vip.lskdb.www.bean.request.order;

import java.io.Serializable;

public class PayOrderReqBean implements Serializable {

    private static final long serialVersionUID = -5858191409890273562L;
    /**
     * order_id :
     * pay_type : 2
     */
    public String order_id;
    public String pay_type;
}
