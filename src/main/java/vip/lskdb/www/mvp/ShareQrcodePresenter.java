/*
 * Fetches share QR code data and passes it to showShareQrcode. A loading indicator is shown in
 * onBefore and hidden in onAfter, and errors go to showError.
 */
package vip.lskdb.www.mvp;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.ShareApi;
import vip.lskdb.www.bean.ShareQrcodeBean;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.mvp.contract.ShareQrcodeCallback;

public class ShareQrcodePresenter extends BasePresenter<ShareQrcodeCallback> {
    private ShareApi shareApi = new ShareApi();

    /**
     * ShareApi.fetchShareInfo is called without a Context, so this method needs no arguments.
     */
    public void loadShareQrcode() {
        shareApi.fetchShareInfo(new JsonCallback<ShareQrcodeBean>() {
            @Override
            protected void onSuccess(ShareQrcodeBean resp) {
                // Logs the bean's shareUrl at debug level before the view is updated.
                Logger2.d("jdoe", "背景图片：" + resp.shareUrl);
                view.showShareQrcode(resp);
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
