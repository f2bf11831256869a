/*
 * Extends LoadView with a single callback that receives a StoreCommentTip.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.StoreCommentTip;
import vip.lskdb.www.mvp.LoadView;

public interface StoreCommentTipCallback extends LoadView {
    void showStoreCommentTip(StoreCommentTip storeCommentTip);
}
