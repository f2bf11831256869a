/*
 * Supplies the home screen with three sets of data from one HomeApi: the main page for a location,
 * comparison info for a single SKU, and money totals. loadHomeNew and loadCompareSku first check
 * connectivity with NetworkUtils. When offline, they report through the passed fragment's
 * showNetworkError instead of the view and return without sending a request. loadHomeNew wraps its
 * request in showRequestLoading and hideRequestLoading. The other two show no loading, and
 * loadHomeNumbers also ignores errors.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.HomeApi;
import vip.lskdb.www.bean.request.home.HomeLocationBeanReq;
import vip.lskdb.www.bean.response.home.HomeCompareSkuBean;
import vip.lskdb.www.bean.response.home.HomeNewResp;
import vip.lskdb.www.bean.response.home.HomeNumBean;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.mvp.contract.HomeCallback;
import vip.lskdb.www.ui.base.BaseFragment;
import vip.lskdb.www.utils.NetworkUtils;

public class HomePresenter extends BasePresenter<HomeCallback> {

    HomeApi api = new HomeApi();

    /**
     * 加载首页数据
     */
    public void loadHomeNew(final BaseFragment frag, final Context context, String token, HomeLocationBeanReq bean) {
        // The offline branch reports through frag, not view, and never reaches the callback. So
        // showRequestLoading is not called and no matching hideRequestLoading is needed.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            frag.showNetworkError(3);
            return;
        }

        // The token and the location bean are passed through unchanged, and the whole response
        // reaches showHomeNew.
        api.getHomePage(context, token, bean, new JsonCallback<HomeNewResp>() {
            @Override
            protected void onSuccess(HomeNewResp homeNewResp) {
                view.showHomeNew(homeNewResp);
            }

            @Override
            public void onError(Call call, Exception e, int id, String message, int code) {
                view.showError(message, code);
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

    public void loadCompareSku(final BaseFragment base, final Context context, String skuId) {
        // This is the same network check as in loadHomeNew. Once the request is sent, it shows no
        // loading state and does nothing after the result.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            base.showNetworkError(3);
            return;
        }

        api.getCompareInfo(context, skuId, new JsonCallback<HomeCompareSkuBean>() {
            @Override
            protected void onSuccess(HomeCompareSkuBean homeCompareSkuBean) {
                view.showCompareSku(homeCompareSkuBean);
            }

            @Override
            public void onError(Call call, Exception e, int id, String message, int code) {
                view.showError(message, code);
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
     * 首页钱数合计数据
     */
    public void loadHomeNumbers(Context context) {
        api.getMoney(context, new JsonCallback<HomeNumBean>() {
            @Override
            protected void onSuccess(HomeNumBean homeNumBean) {
                view.showHomeNum(homeNumBean);
            }

            // Errors here are dropped. The view gets neither showError nor any update, so a failed
            // totals request is invisible from this presenter.
            @Override
            public void onError(Call call, Exception e, int id, String message, int code) {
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
