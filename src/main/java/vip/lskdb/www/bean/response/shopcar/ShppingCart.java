/*
 * Holds only a total string; unlike its neighbours, it does not implement Serializable.
 */
package vip.lskdb.www.bean.response.shopcar;

/**
 * 自定义购物车对象
 */
public class ShppingCart {
    public String total;
}
