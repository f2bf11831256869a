/*
 * Holds pay_type, order_id and pay_id as public Strings with no behaviour.
 */
package vip.lskdb.www.bean.response.order;

import java.io.Serializable;

public class PayOrderRespBean implements Serializable {

    private static final long serialVersionUID = -4712565560187229524L;
    public String pay_type;
    public String order_id;
    public String pay_id;
}
