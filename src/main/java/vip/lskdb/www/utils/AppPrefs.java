/*
 * Reads and writes the app's persisted settings through SharedPreferences. Most accessors are
 * get/put pairs over PrefsStore under fixed keys. Each such getter casts the returned Object back
 * to the type its setter wrote and passes a fixed default. A second group bypasses PrefsStore and
 * opens a separate preferences file named after its own key, through either the caller's context
 * or the global GonaApplication context. That group always writes with commit, so the value is on
 * disk when the call returns. clearAll wipes only the share_default file, so values kept in those
 * per-key files are not removed by it.
 */
package vip.lskdb.www.utils;

import android.content.Context;
import android.content.SharedPreferences;

import vip.lskdb.www.GonaApplication;

/**
 * description： 应用偏好设置的读写
 */

public class AppPrefs {

    /**
     * The cast unboxes whatever PrefsStore returns, so a WXId value stored as anything other than
     * an Integer throws ClassCastException; 0 is passed as the default.
     */
    public static int getWxId(Context context) {
        return (int) PrefsStore.get(context, "WXId", 0);
    }

    /**
     * The three push-channel flags below are written as booleans under is_mpush, is_jpush and
     * is_upush; this class has no getters for them.
     */
    public static void setMpushEnabled(Context context, boolean enabled) {
        PrefsStore.put(context, "is_mpush", enabled);
    }

    public static void setJpushEnabled(Context context, boolean enabled) {
        PrefsStore.put(context, "is_jpush", enabled);
    }

    public static void setUpushEnabled(Context context, boolean enabled) {
        PrefsStore.put(context, "is_upush", enabled);
    }

    /**
     * Casting to boolean requires a Boolean under is_wx_login, which setWxLogin writes; false is
     * the default passed.
     */
    public static boolean isWxLogin(Context context) {
        return (boolean) PrefsStore.get(context, "is_wx_login", false);
    }

    public static void setWxLogin(Context context, boolean enabled) {
        PrefsStore.put(context, "is_wx_login", enabled);
    }

    /**
     * Unlike is_login and is_wx_login, is_bind holds a String, so it has to be written through
     * setBind rather than as a boolean for this cast to succeed.
     */
    public static String getBind(Context context) {
        return (String) PrefsStore.get(context, "is_bind", "");
    }

    public static void setBind(Context context, String bind) {
        PrefsStore.put(context, "is_bind", bind);
    }

    public static String getPushContent(Context context) {
        return (String) PrefsStore.get(context, "push_content", "");
    }

    public static void setPushContent(Context context, String content) {
        PrefsStore.put(context, "push_content", content);
    }

    public static String getHref(Context context) {
        return (String) PrefsStore.get(context, "href", "");
    }

    public static void setHref(Context context, String href) {
        PrefsStore.put(context, "href", href);
    }

    /**
     * The cart count is kept as text, so callers must parse it before doing arithmetic; the
     * default is the empty string, not "0".
     */
    public static String getCartNum(Context context) {
        return (String) PrefsStore.get(context, "key_cart_num", "");
    }

    public static void setCartNum(Context context, String cartNUm) {
        PrefsStore.put(context, "key_cart_num", cartNUm);
    }

    public static String getDeviceToken(Context context) {
        return (String) PrefsStore.get(context, "device_token", "");
    }

    public static void setDeviceToken(Context context, String deviceToken) {
        PrefsStore.put(context, "device_token", deviceToken);
    }

    public static void setFirstReport(Context context, String firstReport) {
        PrefsStore.put(context, "first_report", firstReport);
    }

    public static String getFirstReport(Context context) {
        return (String) PrefsStore.get(context, "first_report", "");
    }

    public static void setDeviceId(Context context, String deviceId) {
        PrefsStore.put(context, "device_id", deviceId);
    }

    /**
     * Reads the same device_token key through PrefsStore as getDeviceToken; it does not read the
     * separate device_token file used by getGlobalDeviceToken.
     */
    public static String getSavedDeviceToken(Context context) {
        return (String) PrefsStore.get(context, "device_token", "");
    }

    public static void setUserInfo(Context context, String userInfo) {
        PrefsStore.put(context, "user_info", userInfo);
    }

    public static void setUserUid(Context context, String userUid) {
        PrefsStore.put(context, "user_uid", userUid);
    }

    public static String getUserUid(Context context) {
        return (String) PrefsStore.get(context, "user_uid", "");
    }

    public static void setLogin(Context context, boolean login) {
        PrefsStore.put(context, "is_login", login);
    }

    public static boolean isLogin(Context context) {
        return (boolean) PrefsStore.get(context, "is_login", false);
    }

    public static void setUserPhone(Context context, String userPhone) {
        PrefsStore.put(context, "user_phone", userPhone);
    }

    public static void setLocationAddress(Context context, String address) {
        PrefsStore.put(context, "location_address", address);
    }

    public static String getLocationAddress(Context context) {
        return (String) PrefsStore.get(context, "location_address", "");
    }

    public static void setZoneId(Context context, String zoneId) {
        PrefsStore.put(context, "zone_id", zoneId);
    }

    public static String getZoneId(Context context) {
        return (String) PrefsStore.get(context, "zone_id", "");
    }

    public static void setZoneName(Context context, String name) {
        PrefsStore.put(context, "zone_name", name);
    }

    public static String getZoneName(Context context) {
        return (String) PrefsStore.get(context, "zone_name", "");
    }

    public static void setCameraUri(Context context, String uri) {
        PrefsStore.put(context, "camera_uri", uri);
    }

    public static void setRegistrationId(Context context, String registrationId) {
        PrefsStore.put(context, "registration_id", registrationId);
    }

    public static String getRegistrationId(Context context) {
        return (String) PrefsStore.get(context, "registration_id", "");
    }

    public static void setNearbySearch(Context context, String nearbySearch) {
        PrefsStore.put(context, "nearby_search", nearbySearch);
    }

    public static String getNearbySearch(Context context) {
        return (String) PrefsStore.get(context, "nearby_search", "");
    }

    /**
     * Removes every key in the share_default file with a synchronous commit; the files written by
     * saveString, setGlobalDeviceToken, setProjectString, setProjectPosition and
     * setMineRecommendRedTip are named after their own keys and are left as they are.
     */
    public static void clearAll(Context context) {
        SharedPreferences share = context.getSharedPreferences("share_default", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();//获取编辑器
        editor.clear();
        editor.commit();//提交修改
    }

    public static void setEnvSetting(Context context, String envSetting) {
        // Uses PrefsStore.putString/getString instead of the Object-based put/get, so no cast is
        // needed on read; env_online.xml is passed as the default.
        PrefsStore.putString(context, "env_setting", envSetting);
    }

    public static String getEnvSetting(Context context) {
        return PrefsStore.getString(context, "env_setting", "env_online.xml");
    }

    /**
     * 保存关于我们的地址
     */
    public static void setAboutUsUrl(Context context, String value) {
        PrefsStore.putString(context, "key_url_about_us", value);
    }
    public static String getAboutUsUrl(Context context) {
        return PrefsStore.getString(context, "key_url_about_us", "env_online.xml");
    }

    /**
     * 保存协议的地址
     */
    public static void setAgreementUrl(Context context, String value) {
        PrefsStore.putString(context, "key_url_agreement", value);
    }
    public static String getAgreementUrl(Context context) {
        return PrefsStore.getString(context, "key_url_agreement", "env_online.xml");
    }

    /***
     * 通过全局的context获取 device_token
     */
    public static String getGlobalDeviceToken() {
        // Works without a caller's Context by using the application context, and pairs only with
        // setGlobalDeviceToken: setDeviceToken/getDeviceToken go through PrefsStore instead of
        // this device_token file.
        SharedPreferences sharedPreferences = GonaApplication.getAppContext().getSharedPreferences("device_token", Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return "";
        }
        return sharedPreferences.getString("device_token", "");
    }

    /***
     * 通过全局的context同步保存 device_token
     */
    public static void setGlobalDeviceToken(String device_token) {
        SharedPreferences sharedPreferences = GonaApplication.getAppContext().getSharedPreferences("device_token", Context.MODE_PRIVATE);
        // commit blocks until the write finishes, so getGlobalDeviceToken called right afterwards
        // sees the new token.
        sharedPreferences.edit().putString("device_token", device_token).commit();
    }



    /**
     * 以key为文件名保存到手机
     */
    public static void saveString(Context context, String key, String value) {
        // The key names both the preferences file and the entry inside it, so each key gets a file
        // of its own; getString with the same key reads it back, with an empty string when absent.
        writeString(context, key, value);
    }


    /***
     *根据key获取手机存储的string值
     */
    public static String getString(Context context, String key) {
        return readString(context, key);
    }

    /***
     * 获取数据
     */
    private static String readString(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return "";
        }
        return sharedPreferences.getString(key, "");
    }

    /***
     * 写入数据
     */
    private static void writeString(Context context, String key, String json) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        //添加commit 这行代码后，数据保存几乎是在同一时刻完成。而apply 分两步走，先改内存中的提交状态证，然后在工作线程中写入文件，不保证立刻写完毕

        sharedPreferences.edit().putString(key, json).commit();
    }

    //将项目名称暂时保存
    public static void setProjectString(String project_string) {
        // Paired with getProjectString, which reads the same file and key and returns an empty
        // string when nothing was saved.
        SharedPreferences sharedPreferences = GonaApplication.getAppContext().getSharedPreferences("project_string", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("project_string", project_string).commit();
    }

    //获取项目字符串
    public static String getProjectString() {
        SharedPreferences sharedPreferences = GonaApplication.getAppContext().getSharedPreferences("project_string", Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return "";
        }
        return sharedPreferences.getString("project_string", "");
    }

    /**
     * 保存项目的位置
     */
    public static void setProjectPosition(int project_position) {
        // Stored with putInt, so getProjectPosition reads it with getInt and returns 0 when
        // nothing was saved, boxed into an Integer.
        SharedPreferences sharedPreferences = GonaApplication.getAppContext().getSharedPreferences("project_position", Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt("project_position", project_position).commit();
    }

    /***
     * 获取项目的位置
     */
    public static Integer getProjectPosition() {
        SharedPreferences sharedPreferences = GonaApplication.appContext.getSharedPreferences("project_position", Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return 0;
        }
        return sharedPreferences.getInt("project_position", 0);
    }


    /**
     * 我的界面的推荐小红点
     * true为有，false无
     */
    public static void setMineRecommendRedTip(String isHaveNewReward) {
        // The flag is kept as text, so readers compare strings rather than a boolean;
        // getMineRecommendRedTip returns an empty string when it was never set.
        SharedPreferences sharedPreferences = GonaApplication.getAppContext().getSharedPreferences("mine_recommend_red_tip", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("mine_recommend_red_tip", isHaveNewReward).commit();
    }

    /**
     * 我的界面的推荐小红点根据这个进行显示
     * true有，false无
     */
    public static String getMineRecommendRedTip() {
        SharedPreferences sharedPreferences = GonaApplication.appContext.getSharedPreferences("mine_recommend_red_tip", Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return "";
        }
        return sharedPreferences.getString("mine_recommend_red_tip", "");
    }

}
