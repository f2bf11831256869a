/*
 * Holds just one total string, the only data kept from this response.
 */
package vip.lskdb.www.bean.response.shopcar;

import java.io.Serializable;

/**
 * 购物车 - 删除失效商品返回
 */
public class ShopCartDelerrorResp implements Serializable {

    private static final long serialVersionUID = 8852702073784778284L;

    public String total;


}
