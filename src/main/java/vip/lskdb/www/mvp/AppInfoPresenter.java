/*
 * Reports this device's app and system details to the server, but only when they differ from a
 * locally saved snapshot. uploadDeviceInfo checks the snapshot with isDeviceInfoUnchanged and, if
 * anything differs or no snapshot exists, sends the values as a sorted TreeMap through
 * AppLifecycleApi.reportApp. On a successful response, the constructor's callback rewrites the
 * snapshot as JSON in AppPrefs and stores the device id the server returned. fetchAppConfig and
 * fetchAppSettings share the same AppLifecycleApi instance and simply forward to launchApp and
 * shutdownApp.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import java.util.TreeMap;

import vip.lskdb.www.R;
import vip.lskdb.www.api2.AppLifecycleApi;
import vip.lskdb.www.api2.DataCallback;
import vip.lskdb.www.bean.request.AppInfoBean;
import vip.lskdb.www.bean.response.ApplicationRespBean;
import vip.lskdb.www.json.JsonUtil;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.AppUtils;
import vip.lskdb.www.utils.DeviceInfo;
import vip.lskdb.www.utils.ScreenUtils;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.ToastUtils;

/**
 * Extends BasePresenter without a view type and never reads view; feedback goes only to a toast
 * and to AppPrefs.
 */
public class AppInfoPresenter extends BasePresenter {

    /**
     * Built once in the constructor together with its callback, so any response this object hands
     * to that callback refreshes the snapshot and device id.
     */
    private final AppLifecycleApi deviceApi;
    private Context context;

    public AppInfoPresenter(Context mContext) {
        this.context = mContext;
        deviceApi = new AppLifecycleApi(context, new DataCallback<ApplicationRespBean>() {
            @Override
            public void onResult(ApplicationRespBean result) {

                // The snapshot is rebuilt from the current device values, not from the map that
                // was sent, and it is written before the device id is saved.
                uploadAppInfo(context);
                AppPrefs.setDeviceId(context, result.device_id);
            }

            @Override
            public void onError(String message, int errorCode) {
                // On failure only a toast appears; the old snapshot stays, so the next
                // uploadDeviceInfo call sends the report again.
                ToastUtils.showErrorToast(context, message);
            }
        });
    }

    /**
     * Sends nothing when the snapshot still matches; a first run, with no snapshot, or a changed
     * app version always leads to a report.
     */
    public void uploadDeviceInfo(Context context) {
        if (!isDeviceInfoUnchanged(context)) {
            TreeMap<String, Object> headers = new TreeMap<>();
            headers.put("uuid", DeviceInfo.getUuid(context));
            headers.put("app_name", context.getResources().getString(R.string.app_name));
            headers.put("app_version", DeviceInfo.getAppVersion(context));
            headers.put("app_build_id", DeviceInfo.getVersionCode(context) + "");
            headers.put("os_name", DeviceInfo.getOsName());
            headers.put("os_model", DeviceInfo.getOsModel());
            headers.put("os_version", DeviceInfo.getOsVersion());
            headers.put("screen_w", ScreenUtils.getScreenWidth(context) + "");
            headers.put("screen_h", ScreenUtils.getScreenHeight(context) + "");
            headers.put("registered_id", AppPrefs.getRegistrationId(context));
            // device_token carries the same uuid value as the "uuid" key.
            headers.put("device_token", DeviceInfo.getUuid(context));
            headers.put("um_device_token", AppPrefs.getDeviceToken(context));
            // The emulator flag is sent as the string "1" or "0", the same encoding the snapshot
            // stores, so the later comparison lines up.
            headers.put("is_emulator", DeviceInfo.isEmulator(context) ? "1" : "0");
            headers.put("channel", AppUtils.getChannel(context));

            deviceApi.reportApp(context, headers);
        }
    }

    public void fetchAppConfig(Context context) {
        deviceApi.launchApp(context);
    }

    public void fetchAppSettings(Context context) {
        deviceApi.shutdownApp(context);
    }

    /**
     * The snapshot stores twelve of the fourteen reported values; device_token and um_device_token
     * are not kept, so a change in the push token alone does not trigger a new report.
     */
    private void uploadAppInfo(Context context) {
        AppInfoBean bean = new AppInfoBean();

        bean.uuid = DeviceInfo.getUuid(context);
        bean.app_name = context.getResources().getString(R.string.app_name);
        bean.app_version = DeviceInfo.getAppVersion(context);
        bean.app_build_id = DeviceInfo.getVersionCode(context) + "";
        bean.os_name = DeviceInfo.getOsName();
        bean.os_model = DeviceInfo.getOsModel();
        bean.os_version = DeviceInfo.getOsVersion();
        bean.screen_w = ScreenUtils.getScreenWidth(context) + "";
        bean.screen_h = ScreenUtils.getScreenHeight(context) + "";
        bean.registered_id = AppPrefs.getRegistrationId(context);
        bean.isEmulator = DeviceInfo.isEmulator(context) ? "1" : "0";
        bean.channel = AppUtils.getChannel(context);
        AppPrefs.setFirstReport(context, JsonUtil.toJson(bean));
    }

    /**
     * Returns true only when a snapshot exists and all twelve stored fields equal the current
     * values; an empty snapshot returns false.
     */
    private boolean isDeviceInfoUnchanged(Context context) {
        String info = AppPrefs.getFirstReport(context);
        if (!StringUtils.isEmpty(info)) {
            AppInfoBean bean = JsonUtil.fromJson(info, AppInfoBean.class);
            // A snapshot without isEmulator or channel counts as changed, and this check also
            // keeps equals from being called on null for those two fields.
            if (bean.isEmulator == null || bean.channel == null)
                return false;

            boolean b0 = bean.uuid.equals(DeviceInfo.getUuid(context));
            boolean b1 = bean.app_name.equals(context.getResources().getString(R.string.app_name));
            boolean b2 = bean.app_version.equals(DeviceInfo.getAppVersion(context));
            boolean b3 = bean.app_build_id.equals(DeviceInfo.getVersionCode(context) + "");
            boolean b4 = bean.os_name.equals(DeviceInfo.getOsName());
            boolean b5 = bean.os_model.equals(DeviceInfo.getOsModel());
            boolean b6 = bean.os_version.equals(DeviceInfo.getOsVersion());
            boolean b7 = bean.screen_w.equals(ScreenUtils.getScreenWidth(context) + "");
            boolean b8 = bean.screen_h.equals(ScreenUtils.getScreenHeight(context) + "");
            boolean b9 = bean.registered_id.equals(AppPrefs.getRegistrationId(context));
            boolean b10 = bean.isEmulator.equals(DeviceInfo.isEmulator(context) ? "1" : "0");
            boolean b11 = bean.channel.equals(AppUtils.getChannel(context));

            // Every field must match; for example, a stored screen_h of "1920" against a current
            // height of 2340 makes this false and forces a report.
            return b0 && b1 && b2 && b3 && b4 && b5 && b6 && b7 && b8 && b9 && b10 && b11;

        }

        return false;
    }

}
