/*
 * Declares a Serializable type with no data fields; its body holds only serialVersionUID.
 */
package vip.lskdb.www.bean.response.order;

import java.io.Serializable;

public class OrderBuyAgain implements Serializable{
    private static final long serialVersionUID = 1922598872139358092L;
}
