/*
 * Drives the address screen. It starts device location when GPS is on, and it sends
 * reverse-geocode and add-address requests through AddressApi. Each result, error and loading
 * state goes to the view held by BasePresenter. Location results are not handled here; they go to
 * GonaApplication's shared location receiver.
 */
package vip.lskdb.www.mvp;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.GonaApplication;
import vip.lskdb.www.api2.AddressApi;
import vip.lskdb.www.bean.request.mine.AddressSendBean;
import vip.lskdb.www.bean.response.mine.GpsToAddrResp;
import vip.lskdb.www.bean.response.mine.UserAddressAddResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.mvp.contract.AddressCallback;

public class AddressPresenter extends BasePresenter<AddressCallback> {
    private AddressApi repository = new AddressApi();
    private Context context;
    /**
     * Fetched on the first requestLocation call and reused after that.
     */
    private LocationManager locationManager;

    public AddressPresenter(Activity activity) {
        context = activity;
    }

    /**
     * Only the GPS provider is checked. If it is off, the view gets onLocationFailed and location
     * does not start. If it is on, the view first refreshes its address list; then the shared
     * receiver is registered on the app-wide location client, and location starts.
     */
    public void requestLocation() {

        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            view.refreshAddressList();
            GonaApplication.locationClient.registerListener(GonaApplication.locationReceiver);
            GonaApplication.locationClient.startLocation();
        } else {
            view.onLocationFailed();
        }
    }

    /**
     * Latitude and longitude are passed as strings, and the request uses this Context parameter
     * rather than the stored field.
     */
    public void reverseGeocode(Context context, String latitude, String lngitude) {

        repository.getAddressFromGps(context, latitude, lngitude, new JsonCallback<GpsToAddrResp>() {
            @Override
            protected void onSuccess(GpsToAddrResp resp) {
                view.showGpsAddress(resp);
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

    /**
     * The bean goes to AddressApi.addAddress unchanged, and the whole reply is passed to
     * showAddAddress. Errors go to showError with the code and request id from JsonCallback.
     */
    public void addAddress(Context context, AddressSendBean addressSendBean) {

        repository.addAddress(context, addressSendBean, new JsonCallback<UserAddressAddResp>() {
            @Override
            protected void onSuccess(UserAddressAddResp resp) {
                view.showAddAddress(resp);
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
