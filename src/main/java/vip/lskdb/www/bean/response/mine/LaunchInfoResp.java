/*
 * Gathers the data the app receives at startup: upgrade info, unread count, cart, launch image,
 * urls, redirect and bind flag. It is not Serializable, and is_bind reads 0 when never set.
 */
package vip.lskdb.www.bean.response.mine;

import vip.lskdb.www.bean.response.home.LaunchUrlsBean;
import vip.lskdb.www.bean.response.message.MsgBean;
import vip.lskdb.www.bean.response.shopcar.ShppingCart;

/**
 * 启动图
 */
public class LaunchInfoResp {
    public UpdateBean upgrade;
    public MsgBean message;
    public ShppingCart cart;
    public LaunchImgBean launch_img;
    public LaunchUrlsBean urls;
    public int is_bind;
    public String redirect;
    public String recommendTip;
}
