/*
 * Order report request that holds the address id, the total amount, the tab, the chosen red packet
 * ids, and skuOrderMap, keyed by string.
 */
package vip.lskdb.www.bean.request.shopcart;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import vip.lskdb.www.bean.response.shopcar.PlaceOrderReqSkuBean;

public class PlaceOrderReportReq implements Serializable {

    private static final long serialVersionUID = 1427877851711574280L;
    /**
     * addr_id :
     * skuOrderMap : {"":[{"mcht_id":"","sku_order_item":[{"sku_id":"","sku_num":""}]}]}
     * tab : Al470DhRheiHzI1
     */

    public String addr_id;
    public String amount;/*支付总金额*/
    /**
     * Unlike GoPayReq.jsonMap, each key here maps to a single PlaceOrderReqSkuBean rather than a
     * list.
     */
    public Map<String,PlaceOrderReqSkuBean> skuOrderMap;
    public String tab;
    public List<String> redpacket_ids;/*选择使用的红包 ID 数组，多个逗号分隔*/
}
