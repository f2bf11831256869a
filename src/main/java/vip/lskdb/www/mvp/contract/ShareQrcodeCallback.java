/*
 * Extends LoadView with a single callback that receives a ShareQrcodeBean.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.ShareQrcodeBean;
import vip.lskdb.www.mvp.LoadView;

public interface ShareQrcodeCallback extends LoadView {
    void showShareQrcode(ShareQrcodeBean shareQrcodeBean);
}
