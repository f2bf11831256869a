/*
 * Callback reporting a changed merchant order together with its list position.
 */
package vip.lskdb.www.ui.assist;

import vip.lskdb.www.bean.response.shopcar.PlaceOrderMchtBean;

public interface MerchantOrderCallback {
    void onMerchantOrderChanged(PlaceOrderMchtBean chgMerchantOrder, int position);
}
