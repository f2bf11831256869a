/*
 * Uploads door and licence photos, queries the authentication status and submits a store report,
 * all through one UserSundryApi, and reports to a MineUploadCallback view. Uploads track progress
 * per photo type instead of using the loading state, while the other two requests show a loading
 * state before they are sent and hide it afterwards.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.UserSundryApi;
import vip.lskdb.www.bean.response.mine.AuthenticationResp;
import vip.lskdb.www.bean.response.mine.StoreReportResp;
import vip.lskdb.www.bean.response.mine.UploadResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.image.ImageUtils;
import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.mvp.contract.MineUploadCallback;
import vip.lskdb.www.utils.StringUtils;

public class UserInfoPresenter extends BasePresenter<MineUploadCallback> {

    private UserSundryApi uploadApi = new UserSundryApi();

    /**
     * photoType 1 is the door photo and 2 the licence photo. Each resets its progress display
     * before the upload starts, while any other type shows no progress.
     */
    public void uploadImage(Context context, String path, final int photoType) {
        if (photoType == 1) {
            view.hideDoorUploadProgress();
        } else if (photoType == 2) {
            view.hideLicenceUploadProgress();
        }
        // The image is compressed to a Base64 string; if that comes back empty, the "file" key is
        // left out, but path is still passed to uploadFile.
        String base64String = ImageUtils.compressToBase64(path, 685, 370);

        Map<String, Object> params = new HashMap<>();
        if (!StringUtils.isEmpty(base64String)) {
            params.put("file", base64String);
        }
        // The "group" key is always "product", whatever the photo type.
        params.put("group", "product");

        uploadApi.uploadFile(context, path, params, new JsonCallback<UploadResp>() {
            @Override
            protected void onSuccess(UploadResp result) {
                // Logs the returned url before passing the result and its photo type to the view.
                Logger2.d("zhangsan url====", result.url);
                view.showUploadResult(photoType, result);
            }

            @Override
            public void onError(Call call, Exception e, int id, String errorMsg, int errorCode) {
                // Upload failures call showUploadFailed instead of showError, so the view gets the
                // photo slot but not the message.
                view.showUploadFailed(photoType);
            }

            // No loading state for uploads; progress is shown through onProgress instead.
            @Override
            public void onBefore(Request request, int id) {

            }

            @Override
            public void onAfter(int id) {

            }

            @Override
            public void onProgress(float progress, long total, int id) {
                // The base implementation runs first, then the progress is logged and sent to the
                // view.
                super.onProgress(progress, total, id);
                Logger2.d("zhangsan progress====", progress + "    total====" + total);

                // Type 1 reports door-photo progress and type 2 licence-photo progress; other types
                // are only logged.
                if (photoType == 1) {
                    view.showDoorUploadProgress(progress);
                } else if (photoType == 2) {
                    view.showLicenceUploadProgress(progress);
                }

            }
        });
    }

    /**
     * Asks for the current authentication state; the response goes to showAuthentication.
     */
    public void getAuthentication(Context context){
        uploadApi.queryAuthentication(context, new JsonCallback<AuthenticationResp>() {
            @Override
            protected void onSuccess(AuthenticationResp result) {
                view.showAuthentication(result);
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

    /**
     * Sends the caller's params map as given, with no checks here; the response goes to
     * showStoreReport.
     */
    public void submitStoreReport(Context context, Map<String, Object> params){
        uploadApi.addStoreReport(context, params, new JsonCallback<StoreReportResp>() {
            @Override
            protected void onSuccess(StoreReportResp result) {
                view.showStoreReport(result);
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
