/*
 * Backs the merchant screens with five requests over one MerchantApi: the shop home, the shop's
 * cart, a second-level category page, a filtered SKU list and SKU evaluations. Each result goes to
 * its own show method on the MerchantCallback view, and each error goes to showError. How loading
 * is shown differs per request. The shop home shows loading before the call and hides it in
 * onAfter. The category page and evaluations wrap themselves in onBefore and onAfter. The cart and
 * filter loads show none, so their callers decide how to signal progress.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.MerchantApi;
import vip.lskdb.www.bean.request.merchant.MchtEvaluateResp;
import vip.lskdb.www.bean.request.merchant.MchtRightReq;
import vip.lskdb.www.bean.response.merchant.MchtOnlyRightResp;
import vip.lskdb.www.bean.response.merchant.MchtTwoInfoResp;
import vip.lskdb.www.bean.response.merchant.MerchantCartResp;
import vip.lskdb.www.bean.response.merchant.MerchantInfoResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.mvp.contract.MerchantCallback;

public class MerchantPresenter2 extends BasePresenter<MerchantCallback> {

    MerchantApi api = new MerchantApi();

    /**
     * 加载商家首页
     */
    public void loadMerchantInfo(Context context, String id, String userType) {
        // Loading is shown synchronously before the call rather than in onBefore. It is
        // hidden in onAfter, which runs after every result.
        view.showRequestLoading();
        // userType is passed to the API unchanged, together with the shop id.
        api.getMerchantShop(context, id, userType, new JsonCallback<MerchantInfoResp>() {
            @Override
            protected void onSuccess(MerchantInfoResp merchantInfoResp) {
                view.showMerchantInfo(merchantInfoResp);
            }

            @Override
            public void onError(Call call, Exception e, int id, String msg, int errorCode) {
                view.showError(msg, errorCode);
            }

            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void onAfter(int id) {
                view.hideRequestLoading();
            }
        });
    }

    /**
     * 获取购物车数据
     */
    public void loadMerchantCart(Context context, String mchtId, String token) {
        // The cart load is independent of loadMerchantInfo, and each result reaches its own show
        // method.
        api.getMerchantCart(context, mchtId, token, new JsonCallback<MerchantCartResp>() {

            @Override
            protected void onSuccess(MerchantCartResp merchantCartResp) {
                // The response is forwarded whole, so rendering an empty cart is left to the view.
                view.showMerchantCart(merchantCartResp);
            }

            @Override
            public void onError(Call call, Exception e, int id, String msg, int errorCode) {
                view.showError(msg, errorCode);
            }

            // Left empty, so a cart refresh updates the view without any loading indicator.
            @Override
            public void onBefore(Request request, int id) {

            }

            @Override
            public void onAfter(int id) {

            }
        });
    }

    /**
     * 商家二级页面
     */
    public void loadMchtTwoInfo(Context context, String token, String mchtId, String secondCat, String oneCat) {
        // This request shows loading in onBefore and calls hideRequestLoading in onAfter, unlike
        // the shop-info and cart loads.
        api.getMerchantSkuPage(context, token, mchtId, secondCat, oneCat, new JsonCallback<MchtTwoInfoResp>() {
            @Override
            protected void onSuccess(MchtTwoInfoResp mchtTwoInfoResp) {
                view.showMchtTwoInfo(mchtTwoInfoResp);
            }

            @Override
            public void onError(Call call, Exception e, int id, String msg, int errorCode) {
                view.showError(msg, errorCode);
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

    /**
     * 筛选列表
     */
    public void loadMerchantRight(Context context, MchtRightReq list, String token) {
        // The filter conditions are sent as an MchtRightReq object. The result type
        // MchtOnlyRightResp is the same one SearchPresenter2 sends to showSearchMchtOnlyRight.
        api.getMerchantRightSkus(context, list, token, new JsonCallback<MchtOnlyRightResp>() {
            @Override
            protected void onSuccess(MchtOnlyRightResp mchtOnlyRightResp) {
                view.showMchtOnlyRight(mchtOnlyRightResp);
            }

            @Override
            public void onError(Call call, Exception e, int id, String msg, int errorCode) {
                view.showError(msg, errorCode);
            }

            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void onAfter(int id) {
            }
        });
    }


    /**
     * 商家查看评价
     */
    public void loadMerchantEvaluate(Context context, String token, String skuId, String searchAll) {
        // token, skuId and searchAll are forwarded as strings without any checks.
        api.getMerchantEvaluations(context, token, skuId, searchAll, new JsonCallback<MchtEvaluateResp>() {
            @Override
            protected void onSuccess(MchtEvaluateResp bean) {
                view.showMchtEvaluate(bean);
            }

            @Override
            public void onError(Call call, Exception e, int id, String msg, int errorCode) {
                view.showError(msg, errorCode);
            }

            @Override
            public void onBefore(Request request, int id) {
                // Evaluations show loading the same way the category page does, so the view gets a
                // matching show and hide call.
                view.showRequestLoading();
            }

            @Override
            public void onAfter(int id) {
                view.hideRequestLoading();
            }
        });
    }

}
