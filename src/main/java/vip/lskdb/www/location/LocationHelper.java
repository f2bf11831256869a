/*
 * Wraps one LocationClient of the location SDK per helper. The constructor creates the client and
 * applies the options from getLocationOption, callers register listeners to receive results, and
 * startLocation and stopLocation switch updates on and off. With a 3000 ms scan span the client
 * reports continuously until stopped. Each result includes the address, a location description and
 * a POI list, in bd09ll coordinates. Start and stop check isStarted, so a repeated call does
 * nothing.
 */
package vip.lskdb.www.location;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {
    private LocationClient locationClient = null;

    /**
     * Per-instance lock guarding creation, start and stop of the client.
     */
    private Object lock = new Object();

    private LocationClientOption locationOption;

    /**
     * locationClient is still null when the constructor body runs, so the check always creates a
     * client, passing the context straight to the SDK.
     */
    public LocationHelper(Context context) {
        synchronized (lock) {
            if (locationClient == null) {
                locationClient = new LocationClient(context);
                locationClient.setLocOption(this.getLocationOption());
            }
        }
    }

    /**
     * Returns false and registers nothing for a null listener; otherwise it returns true once
     * registration was requested.
     */
    public boolean registerListener(BDLocationListener listener) {
        boolean isSuccess = false;
        if (listener != null) {
            locationClient.registerLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            locationClient.unRegisterLocationListener(listener);
        }
    }

    /**
     * <p/>
     * 描述:获取常用的定位参数。
     *
     * @return </p>
     */
    public LocationClientOption getLocationOption() {
        // Built once and cached, so the constructor and later callers get the same option object.
        if (locationOption == null) {
            locationOption = new LocationClientOption();
            locationOption
                    .setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式：Device_Sensors（仅设备）,Hight_Accuracy（高精度）,Battery_Saving（低功耗）
            locationOption.setCoorType("bd09ll");// 可选，默认 gcj02，设置返回的定位结果坐标系
            int span = 3000;
            locationOption.setScanSpan(span);// 可选，默认 0，即仅定位一次，设置发起连续定位请求的间隔需要大于等于3000ms才是有效的
            locationOption.setIsNeedAddress(true);// 可选，设置是否需要地址信息，默认不需要
            locationOption.setIsNeedLocationDescribe(true);// 可选，设置是否需要地址描述
            locationOption.setNeedDeviceDirect(false);// 可选，设置是否需要设备方向结果
            locationOption.setLocationNotify(false);// 可选，默认false，设置是否当GPS有效时按照1S或1S以上频率输出GPS结果
            locationOption.setIgnoreKillProcess(true);
            // 可选，默认true，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
            locationOption.setIsNeedLocationDescribe(true);// 可选，默认false
            // ，设置是否需要位置语义化结果，可以在BDLocation
            // .getLocationDescribe里得到，结果类似于“在北京天安门附近”
            locationOption.setIsNeedLocationPoiList(true);// 可选，默认false
            // ，设置是否需要POI结果，可以在BDLocation
            // .getPoiList里得到
            locationOption.SetIgnoreCacheException(false);// 可选，默认false
            // ，设置是否收集CRASH信息，默认收集
            locationOption.setIsNeedAltitude(false);// 可选，默认false
            // ，设置定位时是否需要海拔信息，默认不需要，除基础定位版本都可用
        }
        return locationOption;
    }

    /**
     * <p/>
     * 描述:开始定位。 </p>
     */
    public void startLocation() {
        synchronized (lock) {
            if (locationClient != null && !locationClient.isStarted()) {
                locationClient.start();
            }
        }
    }

    /**
     * <p/>
     * 描述:停止定位。
     * </p>
     */
    public void stopLocation() {
        synchronized (lock) {
            if (locationClient != null && locationClient.isStarted()) {
                // 停止百度地图定位
                locationClient.stop();
            }
        }
    }
}
