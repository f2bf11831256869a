package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.mvp.LoadView;

/**
 * 简单回调接口（无需额外方法）
 */
public interface PlainCallback extends LoadView {
}
