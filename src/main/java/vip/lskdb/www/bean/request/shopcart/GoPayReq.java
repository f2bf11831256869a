/*
 * Payment request that carries an address id, amount, tab, and jsonMap, which maps string keys to
 * lists of PlaceOrderMchtSkuBean.
 */
package vip.lskdb.www.bean.request.shopcart;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import vip.lskdb.www.bean.response.shopcar.PlaceOrderMchtSkuBean;

public class GoPayReq implements Serializable {

    private static final long serialVersionUID = -3887106762330308566L;

    /**
     * addr_id :
     * amount :
     * jsonMap : {"":[{"mcht_id":"","sku_order_item":[{"sku_id":"","sku_num":""}]}]}
     * tab : 1
     */

    public String addr_id;
    public String amount;
    /**
     * The sample shows each list entry holding a mcht_id and its sku_order_item list of sku_id and
     * sku_num pairs.
     */
    public Map<String,List<PlaceOrderMchtSkuBean>> jsonMap;
    public String tab;

}
