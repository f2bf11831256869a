/*
 * Loads the user's merchant list through MerchantListApi using a token and forwards the
 * MineMerchantResp to showMerchantList.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.MerchantListApi;
import vip.lskdb.www.bean.request.store.MineMerchantResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.mvp.contract.MerchantListCallback;

public class MineMerchantPresenter extends BasePresenter<MerchantListCallback> {

    private MerchantListApi api = new MerchantListApi();

    /**
     * 我的店铺列表
     */
    public void loadMineMerchant(Context context, String token) {
        // The third argument is fixed to an empty string, so this presenter cannot vary it from
        // call to call.
        api.getUserMerchants(context, token, "", new JsonCallback<MineMerchantResp>() {
            @Override
            protected void onSuccess(MineMerchantResp resp) {
                // The response is passed on whole, with no check for null or for an empty list.
                view.showMerchantList(resp);
            }

            @Override
            public void onError(Call call, Exception e, int id, String msg, int errorCode) {
                // Errors go to showError. No loading state is shown, and onAfter is ignored.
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
}
