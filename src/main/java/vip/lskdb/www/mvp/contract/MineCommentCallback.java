/*
 * Extends LoadView with a single callback that receives a MineCommentBean.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.MineCommentBean;
import vip.lskdb.www.mvp.LoadView;

public interface MineCommentCallback extends LoadView {
    void showMineComment(MineCommentBean mineCommentBean);
}
