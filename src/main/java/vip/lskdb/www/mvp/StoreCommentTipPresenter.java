/*
 * Fetches the store comment tip and shows it on a StoreCommentTipCallback view. The view shows a
 * loading state before the request is sent and hides it afterwards, and failures go to showError.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.ScoreApi;
import vip.lskdb.www.bean.StoreCommentTip;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.mvp.contract.StoreCommentTipCallback;

/**
 * 店铺评论提示
 */
public class StoreCommentTipPresenter extends BasePresenter<StoreCommentTipCallback> {

    /**
     * Shows the store comment tip for the current user. Loading opens before the request, and
     * hideRequestLoading runs after the result.
     */
    ScoreApi api = new ScoreApi();

    /**
     * The only request here; its response goes to showStoreCommentTip.
     */
    public void getStoreCommentTip(Context context) {
        api.fetchStoreCommentTip(context, new JsonCallback<StoreCommentTip>() {
            @Override
            protected void onSuccess(StoreCommentTip result) {
                // Each successful response writes a fixed line to the error-level log before the
                // view is updated.
                Logger2.e("lisi", "哈哈");
                view.showStoreCommentTip(result);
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
