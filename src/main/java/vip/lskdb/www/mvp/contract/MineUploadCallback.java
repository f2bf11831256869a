package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.response.mine.AuthenticationResp;
import vip.lskdb.www.bean.response.mine.StoreReportResp;
import vip.lskdb.www.bean.response.mine.UploadResp;
import vip.lskdb.www.mvp.LoadView;

/**
 * index is passed beside each UploadResp; door-photo and licence-photo upload progress arrive
 * through separate float callbacks, and the hide callbacks take nothing.
 */
public interface MineUploadCallback extends LoadView {
    void showUploadResult(int index, UploadResp uploadResp);
    void showAuthentication(AuthenticationResp authenticationResp);
    void showStoreReport(StoreReportResp storeReportResp);
    void showDoorUploadProgress(float percent);
    void showLicenceUploadProgress(float percent);
    void showUploadFailed(int photoType);
    void hideLicenceUploadProgress();
    void hideDoorUploadProgress();
}
