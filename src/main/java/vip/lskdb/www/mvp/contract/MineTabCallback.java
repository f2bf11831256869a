/*
 * Extends LoadView with a callback for a MineTabResp and another taking a HomeNumBean, the same
 * type HomeCallback.showHomeNum receives.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.response.home.HomeNumBean;
import vip.lskdb.www.bean.response.mine.MineTabResp;
import vip.lskdb.www.mvp.LoadView;

public interface MineTabCallback extends LoadView {
    void showMineTab(MineTabResp mineTabResp);
    void showTabHomeNum(HomeNumBean homeNumBean);
}
