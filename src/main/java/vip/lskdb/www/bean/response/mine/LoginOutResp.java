/*
 * Declares a Serializable type with no data fields, used as the logout reply.
 */
package vip.lskdb.www.bean.response.mine;

import java.io.Serializable;

public class LoginOutResp implements Serializable{
    private static final long serialVersionUID = -4099710053589636596L;
    //暂无返回值

}
