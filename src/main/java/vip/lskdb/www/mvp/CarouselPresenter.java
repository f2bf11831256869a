/*
 * Loads the carousel and the user's bound list for a BindCallback view. Each request shows a
 * loading state before it is sent and hides it afterwards, through onBefore and onAfter. The two
 * calls report failures differently.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.CarouselApi;
import vip.lskdb.www.bean.Carousel;
import vip.lskdb.www.bean.response.mine.BindList;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.mvp.contract.BindCallback;

public class CarouselPresenter extends BasePresenter<BindCallback> {

    CarouselApi api = new CarouselApi();

    /**
     * On success the carousel goes to showBindCarousel.
     */
    public void getCarousel(Context context) {
        api.fetchCarousel(context, new JsonCallback<Carousel>() {
            @Override
            protected void onSuccess(Carousel result) {
                view.showBindCarousel(result);
            }

            // Carousel failures reach the view only through onAfter's hideRequestLoading; no error
            // message is shown.
            @Override
            public void onError(Call call, Exception e, int id, String errorMsg, int errorCode) {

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
     * Fetches the bound list for userId; on failure only the message goes to showBindMessage, and
     * the error code is dropped.
     */
    public void getBindList(Context context, String userId) {
        api.fetchBindList(context, userId, new JsonCallback<BindList>() {
            @Override
            protected void onSuccess(BindList result) {
                view.showBindListResult(result);
            }

            @Override
            public void onError(Call call, Exception e, int id, String errorMsg, int errorCode) {
                view.showBindMessage(errorMsg);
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
