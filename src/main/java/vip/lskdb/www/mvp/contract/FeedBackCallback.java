package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.FeedBackType;
import vip.lskdb.www.bean.SaveSuggestBean;
import vip.lskdb.www.mvp.LoadView;

/**
 * onSubmitFailed passes a raw message and code instead of a response object.
 */
public interface FeedBackCallback extends LoadView {
    void showFeedBackType(FeedBackType feedBackType);
    void showSaveSuggest(SaveSuggestBean saveSuggestBean);
    void onSubmitFailed(String retMsg, int retCode);
}
