/*
 * Extends LoadView with a single callback that receives an InvalidRedPacketResp.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.response.order.InvalidRedPacketResp;
import vip.lskdb.www.mvp.LoadView;

public interface InvalidRedPacketCallback extends LoadView {
    void showInvalidRedPacket(InvalidRedPacketResp invalidRedPacketResp);
}
