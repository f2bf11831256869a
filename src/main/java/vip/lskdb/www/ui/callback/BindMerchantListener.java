/*
 * Callback interface that hands over one selected BindList.BindMerchant entry to its receiver.
 */
package vip.lskdb.www.ui.callback;

import vip.lskdb.www.bean.response.mine.BindList;

public interface BindMerchantListener {
    public void onBindMerchantSelected(BindList.BindMerchant bean);
}
