/*
 * Holds a mobile number and a type string, which the sample sets to login.
 */
package vip.lskdb.www.bean.request.mine;

import java.io.Serializable;

public class UserSendMsgReq implements Serializable {

    private static final long serialVersionUID = -8373826748408294227L;
    // {"_":"","type":"login","mobile":""}
    public String type;

    public String mobile;
}
