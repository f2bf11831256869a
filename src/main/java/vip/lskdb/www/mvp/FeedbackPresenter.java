/*
 * Drives the feedback screen through one FeedbackApi. loadFeedbackTypes fetches the categories the
 * user chooses from, and saveSuggestion submits a rating string plus a JSON-encoded suggestion.
 * The two calls report in different ways. The type load shows no loading state and drops errors.
 * The submit wraps itself in showRequestLoading and hideRequestLoading and passes success to
 * showSaveSuggest.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.FeedbackApi;
import vip.lskdb.www.bean.FeedBackType;
import vip.lskdb.www.bean.SaveSuggestBean;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.mvp.contract.FeedBackCallback;

public class FeedbackPresenter extends BasePresenter<FeedBackCallback> {

    FeedbackApi api = new FeedbackApi();

    /**
     * 加载反馈分类
     */
    public void loadFeedbackTypes(Context context) {
        api.getSuggestList(context, new JsonCallback<FeedBackType>() {
            @Override
            protected void onSuccess(FeedBackType feedBackType) {
                // This debug log line uses a fixed tag and text and includes none of the response
                // data.
                Logger2.d("devuser", "jajjaja");
                view.showFeedBackType(feedBackType);
            }

            // A failed type load leaves the view unchanged and shows no error, so the category
            // list stays as it was.
            @Override
            public void onError(Call call, Exception e, int id, String message, int code) {
            }

            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void onAfter(int id) {
            }
        });
    }

    /**
     * 提交意见反馈
     */
    public void saveSuggestion(Context context, String recommendStar, String recommendJson) {
        // recommendStar and recommendJson are forwarded as strings in that order. No parsing or
        // checking happens here.
        api.saveSuggest(context, recommendStar, recommendJson, new JsonCallback<SaveSuggestBean>() {
            @Override
            protected void onSuccess(SaveSuggestBean saveSuggestBean) {
                view.showSaveSuggest(saveSuggestBean);
            }

            @Override
            public void onError(Call call, Exception e, int id, String message, int code) {
                // Submit errors go to onSubmitFailed with the server message and code, not to
                // showError.
                view.onSubmitFailed(message, code);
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
