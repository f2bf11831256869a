package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.mvp.LoadView;

/**
 * Adds only onCommentSuccess on top of LoadView, and it takes no arguments.
 */
public interface LoadingCallback extends LoadView {
    void onCommentSuccess();
}
