package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.response.mine.SmsSendResp;
import vip.lskdb.www.mvp.LoadView;

/**
 * onSmsCountdown takes a message and a remaining-seconds count, separate from showSmsSend.
 */
public interface SmsSendCallback extends LoadView {
    void showSmsSend(SmsSendResp smsSendResp);
    void onSmsCountdown(String message, int remainSeconds);
}
