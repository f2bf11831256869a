/*
 * Merchant certification calls: uploading a file, querying certification status and adding a store
 * certification. Each checks the network first. uploadFile and addStoreReport pass the callback to
 * that check, while queryAuthentication uses a toast-only check.
 */
package vip.lskdb.www.api2;

import android.content.Context;

import java.util.Map;

import vip.lskdb.www.bean.response.mine.AuthenticationResp;
import vip.lskdb.www.bean.response.mine.StoreReportResp;
import vip.lskdb.www.bean.response.mine.UploadResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.api.ApiManager;
import vip.lskdb.www.utils.NetworkUtils;

/**
 * 商家认证相关
 * 查询认证
 * 添加门店认证
 * 上传文件
 *
 */
public class UserSundryApi {

    /**
     * 上传文件
     *
     * @param mIntent
     * @param path
     */
    public void uploadFile(Context mIntent, String path, Map<String, Object> mParams, JsonCallback<UploadResp> callback) {
        if (NetworkUtils.checkNetworkWithCallback(mIntent, callback)) {
            return;
        }
        // path and mParams are forwarded to ApiManager unchanged.
        ApiManager.getInstance().uploadFile(mIntent, "common.file.upload", path, mParams, callback);
    }

    /**
     * 查询认证
     *
     * @param context
     * @param callback
     */
    public void queryAuthentication(Context context, JsonCallback<AuthenticationResp> callback) {
        // The request is sent only when the toast check returns false; when it returns true, the
        // callback is not invoked from here.
        if (!NetworkUtils.showNoNetworkToast(context)) {
            ApiManager.getInstance().requestAuthentication(context, "user.sundry.query", callback);
        }

    }

    /**
     * 添加门店认证
     *
     * @param context
     * @param params
     * @param callback
     */
    public void addStoreReport(Context context, Map<String, Object> params, JsonCallback<StoreReportResp> callback) {
        if (NetworkUtils.checkNetworkWithCallback(context, callback)) {
            return;
        }
        ApiManager.getInstance().requestStoreReport(context, "user.sundry.add", params, callback);
    }
}
