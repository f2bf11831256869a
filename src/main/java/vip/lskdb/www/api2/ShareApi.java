/*
 * Requests the share QR code information; the call takes no Context and passes only the method
 * name and callback to ApiManager.
 */
package vip.lskdb.www.api2;

import vip.lskdb.www.bean.ShareQrcodeBean;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.api.ApiManager;

/**
 * 分享Api:提供分享基本信息；
 *      提供二维码连接以及信息；
 *
 */
public class ShareApi {

    /**
     * 获取分享二维码信息
     *
     * @param callback
     */
    public void fetchShareInfo(JsonCallback<ShareQrcodeBean> callback) {
        ApiManager.getInstance().requestShareQrcode("sundry.invite-store-info", callback);
    }
}
