/*
 * Holds the registration result: token, cart, user info and routing codes. user_status_type and
 * is_bind are ints, so each reads 0 when never set.
 */
package vip.lskdb.www.bean.response.mine;

import vip.lskdb.www.bean.response.shopcar.ShppingCart;

public class UserRegisterResp {
    public String redirect; //重定向标识码 (1：进入首页，2：进入下载页，3：进入邀请码验证页)
    public ShppingCart cart;
    public String token;
    public int user_status_type; //用户当前所处的状态 (1：新用户，2：邀请用户，3：老用户，如果只会返回1或2)
    public UserInfo userinfo;
    public int is_bind;
}
