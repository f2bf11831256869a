// Stand-in for the Sensors Analytics SDK (com.sensorsdata.analytics.android, not served by a registry). It sends
// nothing anywhere: profiles are dropped, and tracked event names stay in an in-memory queue (trackedEvents).
// Every sharedInstance form returns the one instance, whose anonymous id is made once and kept in the app's
// preferences, as the real SDK keeps it.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SensorsDataAPI {
    public enum DebugMode { DEBUG_OFF }

    public enum AutoTrackEventType { APP_START, APP_END, APP_VIEW_SCREEN, APP_CLICK }

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();
    private Context context;
    private String anonymousId;
    private final List<String> tracked = new ArrayList<>();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance(Context context) {
        if (INSTANCE.context == null && context != null) {
            INSTANCE.context = context.getApplicationContext();
        }
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance(Context context, String serverUrl, String configureUrl, DebugMode debugMode) {
        return sharedInstance(context);
    }

    public synchronized String getAnonymousId() {
        if (anonymousId == null) {
            SharedPreferences prefs = context == null ? null : context.getSharedPreferences("sensorsdata", Context.MODE_PRIVATE);
            anonymousId = prefs == null ? null : prefs.getString("anonymous_id", null);
            if (anonymousId == null) {
                anonymousId = UUID.randomUUID().toString();
                if (prefs != null) {
                    prefs.edit().putString("anonymous_id", anonymousId).apply();
                }
            }
        }
        return anonymousId;
    }

    public void enableAutoTrack(List<AutoTrackEventType> eventTypeList) {
    }

    public void trackFragmentAppViewScreen() {
    }

    public void enableHeatMap() {
    }

    public void trackInstallation(String eventName, JSONObject properties) {
    }

    public void registerSuperProperties(JSONObject properties) {
    }

    public void profileSet(JSONObject properties) {
    }

    public synchronized void track(String eventName, JSONObject properties) {
        tracked.add(eventName);
    }

    public synchronized List<String> trackedEvents() {
        return new ArrayList<>(tracked);
    }

    public void login(String loginId) {
    }

    public void logout() {
    }

    public void flush() {
    }
}
