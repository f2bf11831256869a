/*
 * Fetches the tracking history for one order number and hands it to an OrderTraceCallback view.
 * The view shows a loading state before the request is sent and hides it afterwards, and failures
 * go to showError.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.OrderTraceApi;
import vip.lskdb.www.bean.OrderTraceListBean;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.mvp.contract.OrderTraceCallback;

public class OrderTracePresenter extends BasePresenter<OrderTraceCallback> {

    OrderTraceApi api = new OrderTraceApi();

    /**
     * On success the full list goes to showOrderTrace, with no check for null or empty.
     */
    public void getOrderTrace(Context context, String orderNumber) {
        api.getOrderTrace(context, orderNumber, new JsonCallback<OrderTraceListBean>() {
            @Override
            protected void onSuccess(OrderTraceListBean result) {
                view.showOrderTrace(result);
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
}
