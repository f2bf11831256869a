/*
 * Loads the shopping cart, deletes cart items and confirms an order through one ShoppingCartApi,
 * reporting to a ShopCartCallback view. Each request shows a loading state before it is sent and
 * hides it afterwards, and failures go to showError. Only loadCart checks connectivity first; it
 * reports the offline case on the fragment and sends no request.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.ShoppingCartApi;
import vip.lskdb.www.bean.request.shopcart.GoPayReq;
import vip.lskdb.www.bean.response.shopcar.ShopCartEnsureOrderResp;
import vip.lskdb.www.bean.response.shopcar.ShoppingCartInfoResp;
import vip.lskdb.www.bean.response.shopcar.SpcDelBean;
import vip.lskdb.www.bean.response.shopcar.SpcDelIntBean;
import vip.lskdb.www.bean.response.shopcar.SpcDelResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.mvp.contract.ShopCartCallback;
import vip.lskdb.www.ui.base.BaseFragment;
import vip.lskdb.www.utils.NetworkUtils;

public class ShoppingCartPresenter extends BasePresenter<ShopCartCallback> {

    /**
     * One ShoppingCartApi instance is used for all four requests.
     */
    ShoppingCartApi api = new ShoppingCartApi();

    /**
     * Loads the cart for user_id; on success the whole response goes to showShoppingCart.
     */
    public void loadCart(BaseFragment fragment, Context context, String user_id) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // When offline, the error goes to the fragment rather than the view, so no loading
            // state opens and no request is made.
            fragment.showNetworkError(3);
        } else {
            api.getShoppingCart(context, user_id, new JsonCallback<ShoppingCartInfoResp>() {
                @Override
                protected void onSuccess(ShoppingCartInfoResp result) {
                    view.showShoppingCart(result);
                }

                @Override
                public void onError(Call call, Exception e, int id, String errorMsg, int errorCode) {
                    view.showError(errorMsg, errorCode);
                }

                // The loading state opens before the request is sent. onAfter calls
                // hideRequestLoading.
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

    /**
     * items is the list sent to the server. intBeans is captured and handed back unchanged on
     * success, so the view receives both the response and the entries it passed in.
     */
    public void removeCartItemsAndRefresh(Context context, List<SpcDelBean> items, final List<SpcDelIntBean> intBeans, String user_id) {
        api.deleteCartItems(context, items, user_id, new JsonCallback<SpcDelResp>() {
            @Override
            protected void onSuccess(SpcDelResp result) {
                // intBeans is the list given at call time; if the caller changes it before the
                // response arrives, the view sees the changed list.
                view.showDeleteResultWithItems(result, intBeans);
            }

            @Override
            public void onError(Call call, Exception e, int id, String errorMsg, int errorCode) {
                view.showError(errorMsg, errorCode);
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
     * Submits the checkout request; the confirmed-order response goes to showEnsureOrder.
     */
    public void goPay(Context context, GoPayReq req) {
        api.confirmOrder(context, req, new JsonCallback<ShopCartEnsureOrderResp>() {
            @Override
            protected void onSuccess(ShopCartEnsureOrderResp result) {
                view.showEnsureOrder(result);
            }

            @Override
            public void onError(Call call, Exception e, int id, String errorMsg, int errorCode) {
                view.showError(errorMsg, errorCode);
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
     * Deletes items through deleteErrorCartItems without a user id, and reports only the response
     * to showDeleteResult, with no extra list.
     */
    public void removeCartItems(Context context, List<SpcDelBean> items) {
        api.deleteErrorCartItems(context, items, new JsonCallback<SpcDelResp>() {
            @Override
            protected void onSuccess(SpcDelResp result) {
                view.showDeleteResult(result);
            }

            @Override
            public void onError(Call call, Exception e, int id, String errorMsg, int errorCode) {
                view.showError(errorMsg, errorCode);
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
