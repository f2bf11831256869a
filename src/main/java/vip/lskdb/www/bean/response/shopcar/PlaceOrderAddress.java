package vip.lskdb.www.bean.response.shopcar;

import java.io.Serializable;

/**
 * The delivery address of the order confirmation.
 */
public class PlaceOrderAddress implements Serializable {
    public String addr_id;

    public String getAddr_id() {
        return addr_id;
    }
}
