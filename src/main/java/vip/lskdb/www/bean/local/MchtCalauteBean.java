/*
 * Serializable line item made of a merchant id, a sku id, an integer quantity and a float unit
 * price.
 */
package vip.lskdb.www.bean.local;

import java.io.Serializable;

//商家下单计算
public class MchtCalauteBean implements Serializable {

    private static final long serialVersionUID = -8152413076487401442L;

    public String mchtId;   // 商家Id
    public String skuId;    // 商家的商品id
    public int num;         // 商品的数量
    public float price;    // 商家商品的单价
}
