/*
 * Fetches the recommended alliance merchants page by passing a fixed method name and the caller's
 * callback straight to ApiManager.
 */
package vip.lskdb.www.api2;

import android.content.Context;

import vip.lskdb.www.bean.RecommendBean;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.api.ApiManager;

/**
 * 工具类：返回推荐联盟商家
 *
 */
public class RecommendApi {

    /**
     * 推荐联盟
     *
     * @param context
     * @param callback
     */
    public void fetchInvitePage(Context context, JsonCallback<RecommendBean> callback) {
        ApiManager.getInstance().requestRecommend(context, "sundry.invite-page", callback);
    }
}
