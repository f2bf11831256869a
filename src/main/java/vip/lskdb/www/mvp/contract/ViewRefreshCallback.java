/*
 * Extends LoadView with one argument-less onRefresh callback.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.mvp.LoadView;

public interface ViewRefreshCallback extends LoadView {
    void onRefresh();
}
