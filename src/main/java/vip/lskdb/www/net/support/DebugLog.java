/*
 * Logs errors under the OkHttp tag only when enabled, which starts out false.
 */
package vip.lskdb.www.net.support;

import android.util.Log;

/**
 * 自定义日志打印类
 */
public class DebugLog {

    private static boolean enabled = false;

    public static void logError(String message){
        if (enabled){
            Log.e("OkHttp",message);
        }

    }
}
