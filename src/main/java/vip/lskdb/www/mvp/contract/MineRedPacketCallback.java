/*
 * Extends LoadView with a single callback that receives a MineRedPacketResp.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.response.mine.MineRedPacketResp;
import vip.lskdb.www.mvp.LoadView;

public interface MineRedPacketCallback extends LoadView {
    void showMineRedPacket(MineRedPacketResp mineRedPacketResp);
}
