/*
 * Extends LoadView with a single callback that receives a RedPacketUseResp.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.response.order.RedPacketUseResp;
import vip.lskdb.www.mvp.LoadView;

public interface RedPacketUseCallback extends LoadView {
    void showRedPacketUse(RedPacketUseResp redPacketUseResp);
}
