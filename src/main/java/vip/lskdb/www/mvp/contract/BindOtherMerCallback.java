/*
 * Extends LoadView with BindOtherMer callbacks; showing and updating a BindOtherMerBean are split
 * into two methods with the same argument type.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.BindOtherMer;
import vip.lskdb.www.bean.BindOtherMerBean;
import vip.lskdb.www.mvp.LoadView;

public interface BindOtherMerCallback extends LoadView {
    void showBindOtherMer(BindOtherMer bindOtherMer);
    void showBindOtherMerBean(BindOtherMerBean bindOtherMerBean);
    void updateBindOtherMerBean(BindOtherMerBean bindOtherMerBean);
}
