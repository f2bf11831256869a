/*
 * Sends the checkout screen's order submission and red-packet lookup through one OrderSubmitApi
 * and forwards each reply to the OrderCheckoutView held by BasePresenter.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.OrderCheckoutView;
import vip.lskdb.www.api2.OrderSubmitApi;
import vip.lskdb.www.bean.request.order.RedPacketUseReq;
import vip.lskdb.www.bean.request.shopcart.PlaceOrderReportReq;
import vip.lskdb.www.bean.response.order.RedPacketInfoBean;
import vip.lskdb.www.bean.response.shopcar.PlaceOrderReportResp;
import vip.lskdb.www.callback.JsonCallback;

public class PlaceOrderPresenter extends BasePresenter<OrderCheckoutView> {


    OrderSubmitApi placeOrderApi = new OrderSubmitApi();

    /**
     * The request bean goes to OrderSubmitApi.submitOrder unchanged. The reply reaches
     * onPlaceOrderReport, errors go to showError, and a loading indicator is shown in onBefore and
     * hidden in onAfter.
     */
    public void reportPlaceOrder(Context context, PlaceOrderReportReq placeOrderReportReq) {
        placeOrderApi.submitOrder(context, placeOrderReportReq, new JsonCallback<PlaceOrderReportResp>() {
            @Override
            protected void onSuccess(PlaceOrderReportResp resp) {
                view.onPlaceOrderReport(resp);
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
     * Calls getRedPacketInfo and passes the RedPacketInfoBean to onRedPacketInfo; errors go to
     * showError. Unlike submission, no loading indicator is shown, because onBefore and onAfter
     * are empty.
     */
    public void useRedPacket(Context context, RedPacketUseReq redPacketUseReq) {

        placeOrderApi.getRedPacketInfo(context, redPacketUseReq, new JsonCallback<RedPacketInfoBean>() {
            @Override
            protected void onSuccess(RedPacketInfoBean resp) {
                view.onRedPacketInfo(resp);
            }

            @Override
            public void onError(Call call, Exception e, int id, String code, int reqId) {
                view.showError(code, reqId);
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
