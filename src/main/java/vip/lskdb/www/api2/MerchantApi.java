/*
 * Turns merchant screen inputs into parameter maps for five ApiManager requests: shop info, cart,
 * a category's SKU page, a paged SKU list and merchant evaluations. Required ids are always put,
 * even if null. Tab, page and promotion type are added only when StringUtils.isEmpty says they are
 * not empty, so the server gets no key instead of a blank value. Only getMerchantShop checks the
 * network before building its map.
 */
package vip.lskdb.www.api2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.lskdb.www.api.ApiManager;
import vip.lskdb.www.bean.request.merchant.MchtEvaluateResp;
import vip.lskdb.www.bean.request.merchant.MchtRightReq;
import vip.lskdb.www.bean.response.merchant.MchtOnlyRightResp;
import vip.lskdb.www.bean.response.merchant.MchtTwoInfoResp;
import vip.lskdb.www.bean.response.merchant.MerchantCartResp;
import vip.lskdb.www.bean.response.merchant.MerchantInfoResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.utils.NetworkUtils;
import vip.lskdb.www.utils.StringUtils;

/**
 * 商家相关接口：店铺、购物车、商品列表、评价
 */
public class MerchantApi {
    public void getMerchantShop(Context context, String mchtId, String tab, JsonCallback<MerchantInfoResp> callback) {
        // If this returns true, nothing is sent and the callback is left untouched.
        if (NetworkUtils.showNoNetworkToast(context)) return;
        Map<String, Object> param = new HashMap<>();
        param.put("mcht_id", mchtId);
        // An empty or null tab leaves the key out. For example, tab "" yields a map holding just
        // mcht_id.
        if (!StringUtils.isEmpty(tab)) {
            param.put("tab", tab);
        }
        ApiManager.getInstance().requestMerchantInfo(context, "merchant.shop", param, callback);
    }

    public void getMerchantCart(Context context, String mchtId, String tab, JsonCallback<MerchantCartResp> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("mcht_id", mchtId);
        if (!StringUtils.isEmpty(tab)) {
            param.put("tab", tab);
        }
        ApiManager.getInstance().requestMerchantCart(context, "merchant.cart", param, callback);
    }

    public void getMerchantSkuPage(Context context, String mchtId, String catId, String tab, String promotionType, JsonCallback<MchtTwoInfoResp> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("mcht_id", mchtId);
        param.put("cat_id", catId);
        if (!StringUtils.isEmpty(tab)) {
            param.put("tab", tab);
        }
        if (!StringUtils.isEmpty(promotionType)) {
            param.put("promotion_type", promotionType);
        }
        ApiManager.getInstance().requestMchtTwoInfo(context, "merchant.shop.sku-pagination", param, callback);
    }

    /**
     * mchtRightReq must not be null, because its fields are read directly. mcht_id and cat_id are
     * sent as they are, while tab and page are sent only when non-empty.
     */
    public void getMerchantRightSkus(Context context, MchtRightReq mchtRightReq, String promotionType, JsonCallback<MchtOnlyRightResp> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("mcht_id", mchtRightReq.mcht_id);
        param.put("cat_id", mchtRightReq.cat_id);
        if (!StringUtils.isEmpty(mchtRightReq.tab)) {
            param.put("tab", mchtRightReq.tab);
        }
        if (!StringUtils.isEmpty(mchtRightReq.page)) {
            param.put("page", mchtRightReq.page);
        }
        // promotionType comes from the method argument, not from mchtRightReq.
        if (!StringUtils.isEmpty(promotionType)) {
            param.put("promotion_type", promotionType);
        }
        ApiManager.getInstance().requestMchtOnlyRightList(context, "product.merchant.mcht-sku-pagination", param, callback);
    }

    /**
     * All three values are put unconditionally, so a null page or size is still placed in the map
     * with a null value.
     */
    public void getMerchantEvaluations(Context context, String mchtId, String page, String size, JsonCallback<MchtEvaluateResp> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("mcht_id", mchtId);
        param.put("page", page);
        param.put("size", size);
        ApiManager.getInstance().requestMchtEvaluate(context, "comment.order.pagination", param, callback);
    }
}
