/*
 * Extends LoadView with a single callback that receives a HomeCityResp.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.response.home.HomeCityResp;
import vip.lskdb.www.mvp.LoadView;

public interface HomeCityCallback extends LoadView {
    void showHomeCity(HomeCityResp homeCityResp);
}
