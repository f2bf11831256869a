package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.response.mine.SmsSendResp;
import vip.lskdb.www.mvp.LoadView;

/**
 * onSmsSendFailed takes the error message and code, separate from showSmsSend.
 */
public interface SmsSendCallback extends LoadView {
    void showSmsSend(SmsSendResp smsSendResp);
    void onSmsSendFailed(String message, int errorCode);
}
