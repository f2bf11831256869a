/*
 * Declares no fields, so an instance carries nothing beyond its type.
 */
package vip.lskdb.www.bean.response.order;

import java.io.Serializable;

public class OrderReceiveResp implements Serializable {

    private static final long serialVersionUID = 8331480742032963737L;
}
