/*
 * Extends LoadView with five merchant-screen callbacks, each taking one response object: merchant
 * info, merchant cart, MchtOnlyRightResp, MchtTwoInfoResp and MchtEvaluateResp. None returns a
 * value, and the interface imposes no order among them, so an implementer must handle each one
 * arriving on its own.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.request.merchant.MchtEvaluateResp;
import vip.lskdb.www.bean.response.merchant.MchtOnlyRightResp;
import vip.lskdb.www.bean.response.merchant.MchtTwoInfoResp;
import vip.lskdb.www.bean.response.merchant.MerchantCartResp;
import vip.lskdb.www.bean.response.merchant.MerchantInfoResp;
import vip.lskdb.www.mvp.LoadView;

public interface MerchantCallback extends LoadView {
    void showMerchantInfo(MerchantInfoResp merchantInfoResp);
    void showMerchantCart(MerchantCartResp merchantCartResp);
    void showMchtOnlyRight(MchtOnlyRightResp mchtOnlyRightResp);
    void showMchtTwoInfo(MchtTwoInfoResp mchtTwoInfoResp);
    void showMchtEvaluate(MchtEvaluateResp mchtEvaluateResp);
}
