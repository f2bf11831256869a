/*
 * Two feedback calls to ApiManager: one loads feedback types with no parameters, and the other
 * saves a suggestion with a project id and text. Neither checks the network first.
 */
package vip.lskdb.www.api2;

import android.content.Context;

import vip.lskdb.www.api.ApiManager;
import vip.lskdb.www.bean.FeedBackType;
import vip.lskdb.www.bean.SaveSuggestBean;
import vip.lskdb.www.callback.JsonCallback;

/**
 * 意见反馈接口
 */
public class FeedbackApi {
    public void getSuggestList(Context context, JsonCallback<FeedBackType> callback) {
        ApiManager.getInstance().requestFeedBackType(context, "user.sundry.get-suggest-list", callback);
    }

    /**
     * projectId and contents are passed through as they are, with no empty check here.
     */
    public void saveSuggest(Context context, String projectId, String contents, JsonCallback<SaveSuggestBean> callback) {
        ApiManager.getInstance().saveSuggest(context, "user.sundry.save-suggest", projectId, contents, callback);
    }
}
