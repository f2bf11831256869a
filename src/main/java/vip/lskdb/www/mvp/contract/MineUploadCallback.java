package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.response.mine.AuthenticationResp;
import vip.lskdb.www.bean.response.mine.StoreReportResp;
import vip.lskdb.www.bean.response.mine.UploadResp;
import vip.lskdb.www.mvp.LoadView;

/**
 * index is passed beside each UploadResp; upload and download progress arrive through separate
 * float callbacks, and showEmpty takes nothing.
 */
public interface MineUploadCallback extends LoadView {
    void showUploadResult(int index, UploadResp uploadResp);
    void showAuthentication(AuthenticationResp authenticationResp);
    void showStoreReport(StoreReportResp storeReportResp);
    void showUploadProgress(float percent);
    void showDownloadProgress(float percent);
    void showPhotoCount(int count);
    void showEmpty();
    void hideLoading3();
}
