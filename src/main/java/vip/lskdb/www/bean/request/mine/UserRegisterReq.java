/*
 * Holds a mobile number and a captcha string that are submitted together in one request.
 */
package vip.lskdb.www.bean.request.mine;

import java.io.Serializable;

public class UserRegisterReq implements Serializable {

    private static final long serialVersionUID = -5996685187771705790L;
    // {"_":"","captcha":"","mobile":""}
    public String mobile;
    public String captcha;
}
