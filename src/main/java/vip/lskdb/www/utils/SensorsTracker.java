/*
 * Forwards analytics events and user sign-in and sign-out to the Sensors Analytics SDK singleton
 * obtained from the given context.
 */
package vip.lskdb.www.utils;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * description:神策数据埋点上报事件
 * 通过sdk 获取单例，调用track()接口触发事件
 */

public class SensorsTracker {

    /**
     * 进行事件上报
     */
    public static void trackEvent(Context context, String eventName, JSONObject properties) {
        SensorsDataAPI.sharedInstance(context).track(eventName, properties);
    }

    /**
     * 登录信息到神策数据
     */

    public static void login(Context context, String userId) {
        // Events tracked after this call are tied to userId until logout is called.
        SensorsDataAPI.sharedInstance(context).login(userId);
    }

    /**
     * 退出信息到神策数据
     */
    public static void logout(Context context) {
        // Counterpart of login.
        SensorsDataAPI.sharedInstance(context).logout();
    }
}
