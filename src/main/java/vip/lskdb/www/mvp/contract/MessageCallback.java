/*
 * Extends LoadView with a single callback that receives a MessageRespBean.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.response.message.MessageRespBean;
import vip.lskdb.www.mvp.LoadView;

public interface MessageCallback extends LoadView {
    void showMessages(MessageRespBean messageRespBean);
}
