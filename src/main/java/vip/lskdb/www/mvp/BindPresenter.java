/*
 * Loads two independent sets of data for a bind screen through one shared CarouselApi: the bind
 * list, which needs a token, and the carousel, which needs only a context. Each method passes an
 * anonymous JsonCallback. That callback hands the parsed body to a matching show method on the
 * view and sends errors to showError with the message and code. It also wraps the request in
 * showRequestLoading and hideRequestLoading. Every callback calls the inherited view field without
 * a null check.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.CarouselApi;
import vip.lskdb.www.bean.Carousel;
import vip.lskdb.www.bean.response.mine.BindList;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.mvp.contract.CarouselBindCallback;

public class BindPresenter extends BasePresenter<CarouselBindCallback> {


    CarouselApi api = new CarouselApi();

    /**
     * 绑定列表
     */
    public void loadBindList(Context context, String token) {
        api.fetchBindList(context, token, new JsonCallback<BindList>() {
            @Override
            protected void onSuccess(BindList bindList) {
                // The whole BindList is passed on unchanged, so any handling of an empty list is
                // left to the view.
                view.showBindList(bindList);
            }

            @Override
            public void onError(Call call, Exception e, int id, String message, int code) {
                view.showError(message, code);
            }

            @Override
            public void onBefore(Request request, int id) {
                // Both requests show loading in onBefore, so running them together calls
                // showRequestLoading twice.
                view.showRequestLoading();
            }

            @Override
            public void onAfter(int id) {
                view.hideRequestLoading();
            }
        });
    }

    /**
     * 轮播
     */
    public void loadCarousel(Context context) {
        api.fetchCarousel(context, new JsonCallback<Carousel>() {
            @Override
            protected void onSuccess(Carousel carousel) {
                view.showCarousel(carousel);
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
}
