/*
 * Describes one cart change for a sku at a merchant. num, tab and type are strings, and num is
 * sent alongside origin_num so both counts are known.
 */
package vip.lskdb.www.bean.request.shopcart;

import java.io.Serializable;

public class ShopCartAddOrDeleteReq implements Serializable {


    private static final long serialVersionUID = 9039532981554530116L;
    /**
     * mcht_id :
     * sku_id :
     * num :
     * tab : 1
     */

    public String mcht_id;
    public String sku_id;
    public String num;
    public String tab;
    public String type;
    public String origin_num; /*原始数量*/
}
