/*
 * Builds parameter maps for two address calls, reverse lookup of coordinates and adding a delivery
 * address, and hands each to the ApiManager singleton under a fixed method name. Both first ask
 * NetworkUtils.checkNetworkWithCallback and stop when it returns true, so no request is sent on
 * that path.
 */
package vip.lskdb.www.api2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.lskdb.www.bean.request.mine.AddressSendBean;
import vip.lskdb.www.bean.response.mine.GpsToAddrResp;
import vip.lskdb.www.bean.response.mine.UserAddressAddResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.api.ApiManager;
import vip.lskdb.www.utils.NetworkUtils;
import vip.lskdb.www.utils.StringUtils;

/**
 * 收货地址相关：地址反查、添加收货地址；
 *
 */
public class AddressApi {

    /**
     * 地址反查
     *
     * @param context
     * @param lat
     * @param lng
     * @param callback
     */
    public void getAddressFromGps(Context context, String lat, String lng, JsonCallback<GpsToAddrResp> callback) {
        // A true result ends the call before any parameters are built; on this path the callback
        // goes only to that check, not to ApiManager.
        if (NetworkUtils.checkNetworkWithCallback(context, callback)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("lat", lat);
        params.put("lng", lng);
        ApiManager.getInstance().requestGpsToAddr(context, "common.gps.toaddr", params, callback);
    }

    /**
     * 添加收货地址
     *
     * @param context
     * @param param    AddressSendBean
     * @param callback
     */
    public void addAddress(Context context, AddressSendBean param, JsonCallback<UserAddressAddResp> callback) {
        // Same network gate as above: the caller's callback is handed to the check, and a true
        // result skips the whole request.
        if (NetworkUtils.checkNetworkWithCallback(context, callback)) {
            return;
        }

        Map<String, Object> params = new HashMap<>();

        params.put("prov_id", param.prov_id);
        params.put("city_id", param.city_id);
        params.put("area_id", param.area_id);
        params.put("address", param.address);

        // Empty coordinates are replaced by "0" on the caller's own AddressSendBean, so the bean
        // keeps the substituted value after this call; e.g. lat null and lng "116.4" sends lat "0"
        // and lng "116.4".
        if(StringUtils.isEmpty(param.lat)){
            param.lat="0";
        }
        if(StringUtils.isEmpty(param.lng)){
            param.lng="0";
        }
        params.put("lat", param.lat);
        params.put("lng", param.lng);


        ApiManager.getInstance().requestUserAddressAdd(context, "user.address.add", params, callback);
    }
}
