/*
 * Two parameterless requests for the mine screen: tab data from user.mine and amounts from
 * page.money. page.money is the same service name that HomeApi.getMoney uses with an empty map.
 */
package vip.lskdb.www.api2;

import android.content.Context;

import vip.lskdb.www.api.ApiManager;
import vip.lskdb.www.bean.response.home.HomeNumBean;
import vip.lskdb.www.bean.response.mine.MineTabResp;
import vip.lskdb.www.callback.JsonCallback;

/**
 * 我的相关接口
 */
public class MineApi {
    public void getMineTab(Context context, JsonCallback<MineTabResp> callback) {
        ApiManager.getInstance().requestMineTab(context, "user.mine", callback);
    }

    public void getMineMoney(Context context, JsonCallback<HomeNumBean> callback) {
        ApiManager.getInstance().requestHomeNum(context, "page.money", callback);
    }
}
