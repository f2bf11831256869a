/*
 * Two product requests keyed by SKU: standard detail for an spu and sku pair, and a page of
 * merchants offering a SKU.
 */
package vip.lskdb.www.api2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.lskdb.www.api.ApiManager;
import vip.lskdb.www.bean.response.product.SkuSelectChangeResp;
import vip.lskdb.www.callback.JsonCallback;

/**
 * 商品相关接口
 */
public class ProductApi {
    /**
     * The callback is typed on String and the call goes through requestStringResult. The caller
     * therefore receives a String instead of a bean, unlike the other method here.
     */
    public void getStandardDetail(Context context, String spuId, String skuId, JsonCallback<String> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("spu_id", spuId);
        param.put("sku_id", skuId);
        ApiManager.getInstance().requestStringResult(context, "product.standard.detail", param, callback);
    }

    public void getSkuMerchantPage(Context context, String skuId, String page, JsonCallback<SkuSelectChangeResp> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("sku_id", skuId);
        param.put("page", page);
        ApiManager.getInstance().requestSkuSelectChange(context, "product.merchant.sku-mcht-pagination", param, callback);
    }
}
