/*
 * Extends LoadView with one argument-less reload callback.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.mvp.LoadView;

public interface ReloadCallback extends LoadView {
    void reload();
}
