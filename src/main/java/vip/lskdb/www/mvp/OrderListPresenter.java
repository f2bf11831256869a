/*
 * Fetches an order list of the given type through OrderListApi using a token and forwards the
 * OrderListResp to showOrderList. Failures are reported through showError.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.OrderListApi;
import vip.lskdb.www.bean.response.order.OrderListResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.mvp.contract.OrderListCallback;

public class OrderListPresenter extends BasePresenter<OrderListCallback> {

    OrderListApi api = new OrderListApi();

    /**
     * 订单列表
     */
    public void loadOrderList(Context context, String type, String token) {
        // type is forwarded as a string without checks, so the caller chooses which orders are
        // returned.
        api.getOrderList(context, type, token, new JsonCallback<OrderListResp>() {

            @Override
            protected void onSuccess(OrderListResp respBean) {
                // The response is passed on whole. This presenter keeps no list and does no
                // merging between calls.
                view.showOrderList(respBean);
            }

            @Override
            public void onError(Call call, Exception e, int id, String message, int code) {
                view.showError(message, code);
            }

            @Override
            public void onBefore(Request request, int id) {
                // Unlike OrderPageListPresenter, this one shows loading in onBefore and calls
                // hideRequestLoading in onAfter.
                view.showRequestLoading();
            }

            @Override
            public void onAfter(int id) {
                view.hideRequestLoading();
            }
        });
    }
}
