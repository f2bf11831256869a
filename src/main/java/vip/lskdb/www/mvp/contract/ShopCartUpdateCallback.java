package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.response.shopcar.ShopCartAddOrDeleteResp;
import vip.lskdb.www.bean.response.shopcar.SpcDelResp;
import vip.lskdb.www.mvp.LoadView;

/**
 * onCartUpdateFailed reports a raw message and code alongside the two response callbacks.
 */
public interface ShopCartUpdateCallback extends LoadView {
    void showAddOrDeleteResult(ShopCartAddOrDeleteResp addOrDeleteResp);
    void showCartDeleteResult(SpcDelResp spcDelResp);
    void onCartUpdateFailed(String retMsg, int retCode);
}
