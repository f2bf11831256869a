/*
 * Extends LoadView with a single callback that receives a RecommendBean.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.RecommendBean;
import vip.lskdb.www.mvp.LoadView;

public interface RecommendCallback extends LoadView {
    void showRecommend(RecommendBean recommendBean);
}
