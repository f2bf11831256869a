/*
 * Carries payment preparation values, including a sign and a timestamp, as public Strings that
 * nothing here checks or computes.
 */
package vip.lskdb.www.bean.response.order;

import java.io.Serializable;

public class OrderPrepareBean implements Serializable {

    private static final long serialVersionUID = -2091645044949568404L;
    public String appid;
    public String noncestr;
    public String prepayid;
    public String timestamp;
    public String sign;
    public String partnerid;
    public String request;
    /**
     * The leading underscore is needed because package is a reserved word in Java.
     */
    public String _package;
}
