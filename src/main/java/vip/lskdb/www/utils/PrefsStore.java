/*
 * Reads and writes typed values in one private SharedPreferences file named share_default. get and
 * put choose the Boolean, Integer or String accessor from the runtime type of the value passed in.
 * Every write is committed synchronously before the call returns.
 */
package vip.lskdb.www.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 的读写（文件 share_default，AppPrefs.clearAll 清空的就是它）
 */
public class PrefsStore {

    /**
     * The preferences are looked up on every call rather than held in a field, so the class keeps
     * no Context.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("share_default", Context.MODE_PRIVATE);
    }

    /**
     * The type of defaultValue picks the getter, so the result can be cast to it.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return prefs(context).getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs(context).getInt(key, (Integer) defaultValue);
        }
        // Any default that is not a Boolean or an Integer is read as a String. A null default
        // takes this branch and yields null for a missing key.
        return prefs(context).getString(key, (String) defaultValue);
    }

    public static void put(Context context, String key, Object value) {
        if (value instanceof Boolean) {
            prefs(context).edit().putBoolean(key, (Boolean) value).commit();
        } else if (value instanceof Integer) {
            prefs(context).edit().putInt(key, (Integer) value).commit();
        } else {
            // Everything else, null included, is written as a String, so a value reaching this
            // branch must be a String or null.
            putString(context, key, (String) value);
        }
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }
}
