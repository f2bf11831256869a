/*
 * Loads region zones from common.region.zones. When the network check returns true, nothing is
 * requested and the callback is not called from here.
 */
package vip.lskdb.www.api2;

import android.content.Context;

import vip.lskdb.www.api.ApiManager;
import vip.lskdb.www.bean.response.home.HomeCityResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.utils.NetworkUtils;

/**
 * 地区区域接口
 */
public class RegionApi {
    public void getZones(Context context, JsonCallback<HomeCityResp> callback) {
        if (NetworkUtils.showNoNetworkToast(context)) return;
        ApiManager.getInstance().requestHomeCity(context, "common.region.zones", callback);
    }
}
