/*
 * Static wrappers for third-party merchant binding: saving binding data, binding by a business
 * type and id, and querying binding info. Each passes a fixed method name and the caller's
 * callback to ApiManager.
 */
package vip.lskdb.www.api2;

import android.content.Context;

import vip.lskdb.www.GonaApplication;
import vip.lskdb.www.bean.BindOtherMer;
import vip.lskdb.www.bean.BindOtherMerBean;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.api.ApiManager;

public class BindApi {

    /**
     * 保存第三方信息
     *
     * @param mContext
     * @param bindOtherMer
     * @param callback
     */
    public static void saveBindOtherMer(Context mContext, BindOtherMer bindOtherMer, JsonCallback<BindOtherMerBean> callback) {
        ApiManager.getInstance().bindOtherMer(mContext, "user.sundry.save", bindOtherMer, callback);
    }

    /**
     * 通过动态绑定第三方商户
     *
     * @param businessType
     * @param businessId
     * @param callback
     */
    public static void registerBound(String businessType, String businessId, JsonCallback<BindOtherMerBean> callback) {
        // No Context is taken here, so the request uses GonaApplication's app-wide context.
        ApiManager.getInstance().bindOtherMerByBusiness(GonaApplication.getAppContext(), "user.sundry.registerbound", businessType, businessId, callback);
    }

    /**
     * 判断是否是第三方登陆
     *
     * @param mContext
     * @param mParams
     * @param jsonCallback
     */
    public static void getBindInfo(Context mContext,String mParams ,JsonCallback<BindOtherMer> jsonCallback) {
        // Note the argument order: mParams comes before the method name in this ApiManager call.
        ApiManager.getInstance().queryOtherMer(mContext, mParams ,"user.sundry.getbindinfo", jsonCallback);
    }
}
