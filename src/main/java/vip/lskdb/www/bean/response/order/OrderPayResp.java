/*
 * Pairs a receipt with a prepare bean; both fields stay null until assigned.
 */
package vip.lskdb.www.bean.response.order;

import java.io.Serializable;

public class OrderPayResp implements Serializable {

    private static final long serialVersionUID = 5512712911458326370L;
    public OrderReceiptBean receipt;
    public OrderPrepareBean prepare;
}
