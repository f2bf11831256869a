/*
 * Fetches the zone list from RegionApi and passes the parsed HomeCityResp straight to the
 * HomeCityCallback view. Failures go to showError with the server message and code. The single
 * request needs only a context and no token.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.RegionApi;
import vip.lskdb.www.bean.response.home.HomeCityResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.mvp.contract.HomeCityCallback;

public class HomeCityPresenter extends BasePresenter<HomeCityCallback> {

    RegionApi api = new RegionApi();

    public void loadHomeCities(Context context) {
        // Each call starts a new request, and nothing here cancels or deduplicates an earlier one
        // still in flight.
        api.getZones(context, new JsonCallback<HomeCityResp>() {
            @Override
            protected void onSuccess(HomeCityResp homeCityResp) {
                view.showHomeCity(homeCityResp);
            }

            @Override
            public void onError(Call call, Exception e, int id, String message, int code) {
                view.showError(message, code);
            }

            @Override
            public void onBefore(Request request, int id) {
                // Loading is shown in onBefore, and onAfter calls hideRequestLoading.
                view.showRequestLoading();
            }

            @Override
            public void onAfter(int id) {
                view.hideRequestLoading();
            }
        });
    }
}
