/*
 * Submits an order comment through OrderCommentApi and reports the outcome to a LoadingCallback
 * view. The comment content arrives already serialized as the commentBean string, along with
 * orderId and commentType, and is forwarded untouched. Failures go to showError with the server
 * message and code, and the request is wrapped in showRequestLoading and hideRequestLoading.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.OrderCommentApi;
import vip.lskdb.www.bean.response.order.CommentResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.mvp.contract.LoadingCallback;

public class CommentPresenter extends BasePresenter<LoadingCallback> {
    OrderCommentApi api = new OrderCommentApi();

    /**
     * 商品评价、晒货
     */
    public void submitComment(Context context, String token, String orderId, String commentBean, String commentType) {
        // commentBean is a string built beforehand, so callers must serialize the comment before
        // calling. Nothing is validated here.
        api.submitComment(context, token, orderId, commentBean, commentType, new JsonCallback<CommentResp>() {
            @Override
            protected void onSuccess(CommentResp resp) {
                // Success only calls onCommentSuccess, and the CommentResp body is not passed to
                // the view.
                view.onCommentSuccess();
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
                // hideRequestLoading runs after every result.
                view.hideRequestLoading();
            }
        });
    }
}
