/*
 * Loads a product's detail and its merchant list for the product screen. The detail reply is taken
 * as a raw string so that it can be parsed twice: once into ProductDetailResp, and once as a Gson
 * JsonObject to rebuild sku_map as a map of SkuMapItemValueBean. The merchant-list reply arrives
 * already typed.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import com.google.gson.JsonObject;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.ProductApi;
import vip.lskdb.www.bean.response.product.ProductDetailResp;
import vip.lskdb.www.bean.response.product.SkuMapItemValueBean;
import vip.lskdb.www.bean.response.product.SkuSelectChangeResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.json.JsonUtil;
import vip.lskdb.www.mvp.contract.MchtListProductCallback;
import vip.lskdb.www.utils.NetworkUtils;

public class ProductDetailPresenter extends BasePresenter<MchtListProductCallback> {
    private ProductApi productApi = new ProductApi();

    public void loadProductDetail(Context context, String mchtId, String standardId) {

        // The request is sent only when showNoNetworkToast returns false; otherwise nothing is
        // requested and the view gets no callback.
        if (!NetworkUtils.showNoNetworkToast(context)) {
            productApi.getStandardDetail(context, mchtId, standardId, new JsonCallback<String>() {
                @Override
                protected void onSuccess(String resp) {
                    ProductDetailResp detailResp = JsonUtil.fromJson(resp, ProductDetailResp.class);
                    // When fromJson yields null, no view method is called from onSuccess.
                    if (detailResp != null) {

                        // sku_map is parsed separately from the raw JSON
                        JsonObject jsonObject = JsonUtil.parseJsonObject(resp);
                        // A reply without sku_map keeps whatever fromJson put in that field.
                        // sku_map must be a JSON object, because Gson's getAsJsonObject throws for
                        // any other element type.
                        if (jsonObject.has("sku_map")) {
                            detailResp.sku_map = JsonUtil.toMap(jsonObject.get("sku_map").getAsJsonObject(), SkuMapItemValueBean.class);
                        }

                        view.showProductDetail(detailResp);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id, String code, int reqId) {
                    view.showError(code, reqId);
                }

                @Override
                public void onBefore(Request request, int id) {
                    view.showRequestLoading();
                }

                @Override
                public void onAfter(int id) {
                    view.hideRequestLoading();
                }
            });
        }
    }

    public void loadSkuSelection(Context context, String mchtId, String mchtStandardId) {
        productApi.getSkuMerchantPage(context, mchtId, mchtStandardId, new JsonCallback<SkuSelectChangeResp>() {
            @Override
            protected void onSuccess(SkuSelectChangeResp resp) {
                // Only the mcht_pagination part of the response is shown; the rest is not read.
                view.showMchtList(resp.mcht_pagination);
            }

            @Override
            public void onError(Call call, Exception e, int id, String code, int reqId) {
                view.showError(code, reqId);
            }

            @Override
            public void onBefore(Request request, int id) {

            }

            @Override
            public void onAfter(int id) {

            }
        });
    }
}
