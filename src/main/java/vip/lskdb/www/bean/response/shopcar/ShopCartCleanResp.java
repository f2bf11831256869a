/*
 * Declares no fields beyond its serialization id.
 */
package vip.lskdb.www.bean.response.shopcar;

import java.io.Serializable;

/**
 * 购物车 - 清空购物车返回
 */
public class ShopCartCleanResp implements Serializable {

    private static final long serialVersionUID = 8046450241364207130L;
}
