/*
 * Loads the user's merchant list filtered by two type strings and hands the response or error to
 * the view. No loading indicator is shown, because onBefore and onAfter do nothing.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.MerchantListApi;
import vip.lskdb.www.bean.request.store.MineMerchantResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.mvp.contract.MineMerchantCallback;

public class MerchantPresenter extends BasePresenter<MineMerchantCallback> {
    private MerchantListApi merchantApi = new MerchantListApi();

    /**
     * followMchtType and searchType go to MerchantListApi.getUserMerchants unchanged; the whole
     * MineMerchantResp reaches showMineMerchant.
     */
    public void loadMerchant(Context context, String followMchtType, String searchType) {


        merchantApi.getUserMerchants(context, followMchtType, searchType, new JsonCallback<MineMerchantResp>() {
            @Override
            protected void onSuccess(MineMerchantResp resp) {
                view.showMineMerchant(resp);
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
