/*
 * Extends LoadView with a single callback that receives a MineMerchantResp, the same type
 * MineMerchantCallback takes.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.request.store.MineMerchantResp;
import vip.lskdb.www.mvp.LoadView;

public interface MerchantListCallback extends LoadView {
    void showMerchantList(MineMerchantResp mineMerchantResp);
}
