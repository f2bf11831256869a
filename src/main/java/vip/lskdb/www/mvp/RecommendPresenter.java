/*
 * Fetches the invite page data through RecommendApi.fetchInvitePage and hands the RecommendBean to
 * showRecommend. A loading indicator is shown in onBefore and hidden in onAfter, and errors go to
 * showError with their code and request id.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.RecommendApi;
import vip.lskdb.www.bean.RecommendBean;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.mvp.contract.RecommendCallback;

public class RecommendPresenter extends BasePresenter<RecommendCallback> {

    RecommendApi recommendApi = new RecommendApi();

    /**
     * Takes only a Context; no other parameters go into the request.
     */
    public void loadRecommend(Context context) {

        recommendApi.fetchInvitePage(context,new JsonCallback<RecommendBean>() {
            @Override
            protected void onSuccess(RecommendBean resp) {
                view.showRecommend(resp);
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
}
