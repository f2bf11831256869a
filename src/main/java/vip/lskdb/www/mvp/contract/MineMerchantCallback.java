/*
 * Extends LoadView with a single callback that receives a MineMerchantResp.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.request.store.MineMerchantResp;
import vip.lskdb.www.mvp.LoadView;

public interface MineMerchantCallback extends LoadView {
    void showMineMerchant(MineMerchantResp mineMerchantResp);
}
