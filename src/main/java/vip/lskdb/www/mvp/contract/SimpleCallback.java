/*
 * Extends LoadView and adds no methods of its own.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.mvp.LoadView;

public interface SimpleCallback extends LoadView {
}
