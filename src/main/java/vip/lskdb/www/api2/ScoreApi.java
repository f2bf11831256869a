/*
 * Fetches the store rating prompt; ApiManager takes the method name before the Context in this
 * call.
 */
package vip.lskdb.www.api2;

import android.content.Context;

import vip.lskdb.www.bean.StoreCommentTip;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.api.ApiManager;

/**
 * 工具类获取门店评价提示
 *
 */
public class ScoreApi {

    /**
     * 获取门店评价提示
     *
     * @param context
     * @param callback
     */
    public void fetchStoreCommentTip(Context context, JsonCallback<StoreCommentTip> callback) {
        ApiManager.getInstance().requestStoreCommentTip("user.sundry.get-score", context, callback);
    }
}
