/*
 * Declares no data fields, so deserializing into it keeps nothing from the payload.
 */
package vip.lskdb.www.bean.response.shopcar;

import java.io.Serializable;

/**
 * 购物车 - 购物车确认返回
 */
public class ShopCartConfirmResp implements Serializable {

    private static final long serialVersionUID = -3590364804599211898L;


}
