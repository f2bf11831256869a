/*
 * Builds the parameter maps for shopping cart calls: reading the cart, changing an item's count,
 * deleting items, confirming the order and removing items flagged as erroneous. List and map
 * inputs are serialised with fastjson into one string parameter, sku_json, while scalar fields are
 * copied as they are. Every method hands its map to ApiManager under a fixed method name, and none
 * checks the network first.
 */
package vip.lskdb.www.api2;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vip.lskdb.www.bean.request.shopcart.GoPayReq;
import vip.lskdb.www.bean.request.shopcart.ShopCartAddOrDeleteReq;
import vip.lskdb.www.bean.response.shopcar.ShopCartAddOrDeleteResp;
import vip.lskdb.www.bean.response.shopcar.ShopCartEnsureOrderResp;
import vip.lskdb.www.bean.response.shopcar.ShoppingCartInfoResp;
import vip.lskdb.www.bean.response.shopcar.SpcDelBean;
import vip.lskdb.www.bean.response.shopcar.SpcDelResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.api.ApiManager;
import vip.lskdb.www.utils.StringUtils;

public class ShoppingCartApi {

    /**
     * 获取购物车数据
     *
     * @param context
     * @param tab
     * @param callback
     */
    public void getShoppingCart(Context context, String tab, JsonCallback<ShoppingCartInfoResp> callback) {
        Map<String, Object> params = new HashMap<>();
        // tab is left out entirely when empty rather than sent as an empty value.
        if (!StringUtils.isEmpty(tab)) {
            params.put("tab", tab);
        }
        ApiManager.getInstance().requestShoppingCart(context, "shoppingcart.info", params, callback);
    }

    /**
     * 更新购物车
     *
     * @param context
     * @param req
     * @param callback
     */
    public void updateCartNum(Context context, ShopCartAddOrDeleteReq req, JsonCallback<ShopCartAddOrDeleteResp> callback) {
        // All six request fields are copied as they are, null or not, so the map always carries
        // the same keys.
        Map<String, Object> params = new HashMap<>();
        params.put("sku_id", req.sku_id);
        params.put("num", req.num);
        params.put("mcht_id", req.mcht_id);
        params.put("tab", req.tab);
        params.put("type", req.type);
        params.put("origin_num", req.origin_num);
        ApiManager.getInstance().requestShopCartAddOrDelete(context, "shoppingcart.num", params, callback);
    }

    /**
     * 携带额外字段的更新商品数量
     *
     * @param context
     * @param req
     * @param tabValue
     * @param callback
     */
    public void updateCartNumWithTab(Context context, ShopCartAddOrDeleteReq req, String tabValue, JsonCallback<ShopCartAddOrDeleteResp> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sku_id", req.sku_id);
        params.put("num", req.num);
        params.put("mcht_id", req.mcht_id);
        params.put("tab", req.tab);
        params.put("type", req.type);
        params.put("origin_num", req.origin_num);
        // Same parameters as updateCartNum; the difference is tabValue, which is passed to
        // ApiManager separately from the map, while the map's own tab still comes from req.
        ApiManager.getInstance().requestShopCartWithTag(context, "shoppingcart.num", tabValue, params, callback);
    }

    /**
     * 删除购物车
     * @param context
     * @param skuJson
     * @param tab
     * @param jsonCallback
     */
    public void deleteCartItems(Context context, List<SpcDelBean> skuJson, String tab, JsonCallback<SpcDelResp> jsonCallback) {
        Map<String, Object> params = new HashMap<>();
        // The item list becomes a single JSON array string; tab is put in whatever its value.
        params.put("sku_json", JSON.toJSONString(skuJson));
        params.put("tab", tab);

        ApiManager.getInstance().requestSpcDel(context, "shoppingcart.del", params, jsonCallback);
    }
    /**
     * 确认购物车订单
     *
     * @param context
     * @param goPayReq
     * @param jsonCallback
     */
    public void confirmOrder(Context context, GoPayReq goPayReq, JsonCallback<ShopCartEnsureOrderResp> jsonCallback) {
        Map<String, Object> params = new HashMap<>();
        // jsonMap is serialised to one sku_json string. amount and tab are always put, while
        // addr_id is added only when non-empty, so an order can be confirmed without an address
        // key.
        String skuJsonString = JSON.toJSONString(goPayReq.jsonMap);
        params.put("sku_json", skuJsonString);
        params.put("amount", goPayReq.amount);
        if (!StringUtils.isEmpty(goPayReq.addr_id)) {
            params.put("addr_id", goPayReq.addr_id);
        }
        params.put("tab", goPayReq.tab);
        ApiManager.getInstance().requestShopCartEnsureOrder(context, "shoppingcart.confirm", params, jsonCallback);
    }

    /**
     * 删除错误的商品
     *
     * @param mContext
     * @param items
     * @param jsonCallback
     */
    public void deleteErrorCartItems(Context mContext, List<SpcDelBean> items, JsonCallback<SpcDelResp> jsonCallback) {
        Map<String, Object> params = new HashMap<>();
        // Like deleteCartItems but with no tab parameter and under a different method name.
        params.put("sku_json", JSON.toJSONString(items));
        ApiManager.getInstance().requestSpcRemove(mContext, "shoppingcart.delerror", params, jsonCallback);
    }
}
