/*
 * Extends LoadView with three home-screen callbacks, each taking one response object: a
 * HomeNewResp, a HomeNumBean or a HomeCompareSkuBean, delivered through separate methods.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.response.home.HomeCompareSkuBean;
import vip.lskdb.www.bean.response.home.HomeNewResp;
import vip.lskdb.www.bean.response.home.HomeNumBean;
import vip.lskdb.www.mvp.LoadView;

public interface HomeCallback extends LoadView {
    void showHomeNew(HomeNewResp homeNewResp);
    void showHomeNum(HomeNumBean homeNumBean);
    void showCompareSku(HomeCompareSkuBean homeCompareSkuBean);
}
