package vip.lskdb.www.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.UUID;

/**
 * 设备与应用信息
 */
public class DeviceInfo {

    /**
     * A random id made on first use and kept in prefs; requests carry it as header uuid.
     */
    public static String getUuid(Context context) {
        String uuid = PrefsStore.getString(context, "uuid", "");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            PrefsStore.putString(context, "uuid", uuid);
        }
        return uuid;
    }

    /**
     * The signing key: the device_id the server issued in app.reported, and the uuid until then.
     */
    public static String getDeviceId(Context context) {
        String deviceId = PrefsStore.getString(context, "device_id", "");
        return StringUtils.isEmpty(deviceId) ? getUuid(context) : deviceId;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static String getAppVersion(Context context) {
        return packageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    public static String getOsName() {
        return "android";
    }

    public static String getOsModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isEmulator(Context context) {
        return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for");
    }

    /**
     * The analytics "filter" value: "1" marks an emulator, whose events are to be filtered out.
     */
    public static String getFilter(Context context) {
        return isEmulator(context) ? "1" : "0";
    }
}
