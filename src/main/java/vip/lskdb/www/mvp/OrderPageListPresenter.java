/*
 * Runs the same OrderListApi.getOrderList request as OrderListPresenter, but reports to an
 * OrderListPageCallback through showOrderListPage and shows no loading state.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.OrderListApi;
import vip.lskdb.www.bean.response.order.OrderListResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.mvp.contract.OrderListPageCallback;

public class OrderPageListPresenter extends BasePresenter<OrderListPageCallback> {
    OrderListApi api = new OrderListApi();

    /**
     * 订单列表
     */
    public void loadOrderPage(Context context, String type, String token) {
        // The arguments go to getOrderList in the same order as in OrderListPresenter, so keep the
        // two in step if the API signature changes.
        api.getOrderList(context, type, token, new JsonCallback<OrderListResp>() {
            @Override
            protected void onSuccess(OrderListResp respBean) {
                // The response is forwarded whole, and any appending of pages is up to the view.
                view.showOrderListPage(respBean);
            }

            @Override
            public void onError(Call call, Exception e, int id, String message, int code) {
                // Errors go to showError. No loading state is shown, and onAfter is ignored.
                view.showError(message, code);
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
