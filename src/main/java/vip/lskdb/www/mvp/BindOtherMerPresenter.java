/*
 * Drives the screen for binding another merchant account. Each of the three methods passes a
 * JsonCallback to BindApi that forwards the outcome to the attached BindOtherMerCallback view. The
 * view sees showRequestLoading before the request is sent and hideRequestLoading afterwards, and
 * failures go to showError with the message and code. attachView must run before any response
 * arrives, because every callback dereferences view.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.BindApi;
import vip.lskdb.www.bean.BindOtherMer;
import vip.lskdb.www.bean.BindOtherMerBean;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.mvp.contract.BindOtherMerCallback;

public class BindOtherMerPresenter extends BasePresenter<BindOtherMerCallback> {

    /**
     * One BindApi instance serves all three calls.
     */
    BindApi api = new BindApi();

    /**
     * Saves the binding details in bean; on success the response goes to showBindOtherMerBean.
     */
    public void bindOtherMer(Context context, BindOtherMer bean) {
        api.saveBindOtherMer(context, bean, new JsonCallback<BindOtherMerBean>() {
            @Override
            protected void onSuccess(BindOtherMerBean result) {
                view.showBindOtherMerBean(result);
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
     * Loads the current binding for user_id and passes it to showBindOtherMer.
     */
    public void getBindOtherMer(Context context, String user_id) {
        api.getBindInfo(context, user_id, new JsonCallback<BindOtherMer>() {
            @Override
            protected void onSuccess(BindOtherMer result) {
                view.showBindOtherMer(result);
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
     * Submits the binding together with a verification code and takes no Context. On success the
     * response goes to updateBindOtherMerBean rather than showBindOtherMerBean, so the view can
     * tell this confirmation apart from a save.
     */
    public void bindOtherMerAccount(String merBind, String vCode) {
        api.registerBound(merBind, vCode, new JsonCallback<BindOtherMerBean>() {
            @Override
            protected void onSuccess(BindOtherMerBean result) {
                view.updateBindOtherMerBean(result);
            }

            @Override
            public void onError(Call call, Exception e, int id, String errorMsg, int errorCode) {
                view.showError(errorMsg, errorCode);
            }

            @Override
            public void onBefore(Request request, int id) {
                // Like the other calls here, loading opens before sending and hideRequestLoading
                // runs after the result.
                view.showRequestLoading();
            }

            @Override
            public void onAfter(int id) {
                view.hideRequestLoading();
            }
        });
    }
}
