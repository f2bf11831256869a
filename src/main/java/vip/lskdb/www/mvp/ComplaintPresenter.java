/*
 * Sends an order complaint through OrderApi and, on success, asks the ReloadCallback view to
 * reload instead of showing the returned ComplaintBean. The complaint body is supplied as a
 * ready-made JSON string and forwarded unchanged. Errors go to showError with the message and
 * code.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.OrderApi;
import vip.lskdb.www.bean.ComplaintBean;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.mvp.contract.ReloadCallback;

public class ComplaintPresenter extends BasePresenter<ReloadCallback> {
    OrderApi api = new OrderApi();

    /**
     * 提交投诉
     */
    public void submitComplaint(Context context, String token, String jsonStr) {
        api.complainOrder(context, token, jsonStr, new JsonCallback<ComplaintBean>() {

            @Override
            protected void onSuccess(ComplaintBean bean) {
                // The ComplaintBean is ignored, and success is signalled only by triggering a
                // reload.
                view.reload();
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
                // hideRequestLoading runs after every result, while loading is shown in onBefore.
                view.hideRequestLoading();
            }
        });
    }
}
