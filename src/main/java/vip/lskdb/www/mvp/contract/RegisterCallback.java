/*
 * Extends LoadView with a single callback that receives a UserRegisterResp.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.response.mine.UserRegisterResp;
import vip.lskdb.www.mvp.LoadView;

public interface RegisterCallback extends LoadView {
    void showRegisterResult(UserRegisterResp userRegisterResp);
}
