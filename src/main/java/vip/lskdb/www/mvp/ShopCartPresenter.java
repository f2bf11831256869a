/*
 * Sends cart quantity changes and deletions through ShoppingCartApi and reports the results to the
 * view. Both quantity calls share showAddOrDeleteResult and send failures to onCartUpdateFailed,
 * while deletion failures go to the general showError. Each call shows a loading indicator in
 * onBefore and hides it in onAfter.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.ShoppingCartApi;
import vip.lskdb.www.bean.request.shopcart.ShopCartAddOrDeleteReq;
import vip.lskdb.www.bean.response.shopcar.ShopCartAddOrDeleteResp;
import vip.lskdb.www.bean.response.shopcar.SpcDelBean;
import vip.lskdb.www.bean.response.shopcar.SpcDelResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.mvp.contract.ShopCartUpdateCallback;

public class ShopCartPresenter extends BasePresenter<ShopCartUpdateCallback> {

    ShoppingCartApi cartApi = new ShoppingCartApi();

    /**
     * The ShopCartAddOrDeleteReq goes to updateCartNum unchanged. The reply goes to
     * showAddOrDeleteResult, and failures pass their code and request id to onCartUpdateFailed.
     */
    public void addToCart(Context context, ShopCartAddOrDeleteReq shopCartAddOrDeleteReq) {
        cartApi.updateCartNum(context, shopCartAddOrDeleteReq, new JsonCallback<ShopCartAddOrDeleteResp>() {
            @Override
            protected void onSuccess(ShopCartAddOrDeleteResp resp) {
                view.showAddOrDeleteResult(resp);
            }

            @Override
            public void onError(Call call, Exception e, int id, String code, int reqId) {
                view.onCartUpdateFailed(code, reqId);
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
     * Works like addToCart but calls updateCartNumWithTab with the extra id string. Inside the
     * callback, the int id parameters of onError, onBefore and onAfter shadow this String id. Code
     * there that needs the string must first copy it to a local with a different name.
     */
    public void addToCartWithId(Context context, ShopCartAddOrDeleteReq shopCartAddOrDeleteReq, String id) {
        cartApi.updateCartNumWithTab(context, shopCartAddOrDeleteReq, id, new JsonCallback<ShopCartAddOrDeleteResp>() {
            @Override
            protected void onSuccess(ShopCartAddOrDeleteResp resp) {
                view.showAddOrDeleteResult(resp);
            }

            @Override
            public void onError(Call call, Exception e, int id, String code, int reqId) {
                view.onCartUpdateFailed(code, reqId);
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
     * deletIds and shopId go to deleteCartItems unchanged, and the SpcDelResp reply reaches
     * showCartDeleteResult. Unlike the quantity calls, a failure here uses showError.
     */
    public void deleteFromCart(Context context, List<SpcDelBean> deletIds, String shopId) {
        cartApi.deleteCartItems(context, deletIds, shopId, new JsonCallback<SpcDelResp>() {
            @Override
            protected void onSuccess(SpcDelResp resp) {
                view.showCartDeleteResult(resp);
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
