/*
 * Has the same fields as UserRegisterResp plus errCode and wxid, but the two share no supertype,
 * so a change to one does not carry over to the other.
 */
package vip.lskdb.www.bean.response.mine;

import vip.lskdb.www.bean.response.shopcar.ShppingCart;

public class WXLoginResp {
    public String redirect; //重定向标识码 (1：进入首页，2：进入下载页，3：进入邀请码验证页)
    public ShppingCart cart;
    public String token;
    public int user_status_type; //用户当前所处的状态 (1：新用户，2：邀请用户，3：老用户，如果只会返回1或2)
    public UserInfo userinfo;
    public int is_bind;
    public String errCode;
    public int wxid;
}
