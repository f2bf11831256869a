/*
 * Handles JPush broadcasts. When a registration id arrives, it records the id on the Sensors
 * Analytics user profile. If the id differs from the saved one, it also stores it and reports
 * device and app details to the server. When a custom message arrives, it tracks receipt and may
 * show a local notification. The report is skipped when the JSON snapshot kept in AppPrefs still
 * matches the current device values, and a successful report rewrites that snapshot and stores the
 * returned device id. Shown notifications store their href in AppPrefs and fire
 * NotificationClickReceiver when tapped, carrying the message text and id for click tracking.
 */
package vip.lskdb.www.jpush;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.R;
import vip.lskdb.www.api.ApiManager;
import vip.lskdb.www.bean.request.AppInfoBean;
import vip.lskdb.www.bean.response.ApplicationRespBean;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.json.JsonUtil;
import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.AppUtils;
import vip.lskdb.www.utils.DeviceInfo;
import vip.lskdb.www.utils.ScreenUtils;
import vip.lskdb.www.utils.StringUtils;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Registration id branch: runs when JPush assigns or refreshes this device's id, and a
        // null id is ignored.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            if (regId != null) {
                //埋点
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("jgAndroidId", regId);
                    // Attaches the JPush id to the current user's profile on every delivery, even
                    // when the id is unchanged.
                    SensorsDataAPI.sharedInstance(context).profileSet(properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Saving and reporting happen only when the id differs from the stored one, so a
                // repeated delivery of the same id sends nothing to the server.
                if (!AppPrefs.getRegistrationId(context).equals(regId)) {
                    AppPrefs.setRegistrationId(context, regId);
                    // Must follow setRegistrationId, because reportAppInfo reads the id back from
                    // AppPrefs both for the upload and for the up-to-date comparison.
                    reportAppInfo(context);
                }
            }
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                       // Custom message branch: receipt is tracked before handleJpushMessage
                       // decides whether to show anything, so messages that end up suppressed as
                       // repeats are still counted.
                       trackNotificationReceived(context,intent);
            handleJpushMessage(context,bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
        }
    }

    /**
     * Sends an AppReceivedNotification event whose msg_title is the message body (EXTRA_MESSAGE),
     * not the title extra, and whose msg_id is the JPush message id.
     */
    private void trackNotificationReceived(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        //神策埋点
        try {
            JSONObject properties = new JSONObject();
            properties.put("msg_title", bundle.getString(JPushInterface.EXTRA_MESSAGE));
            properties.put("msg_id", bundle.getString(JPushInterface.EXTRA_MSG_ID));
            SensorsDataAPI.sharedInstance(context).track("AppReceivedNotification", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads device and app details under the app.reported method, unless isAppInfoUpToDate finds
     * the last saved snapshot still matching; numeric values are sent as strings.
     */
    private void reportAppInfo(final Context context) {
        if (isAppInfoUpToDate(context)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", DeviceInfo.getUuid(context));
        params.put("app_name", context.getResources().getString(R.string.app_name));
        params.put("app_version", DeviceInfo.getAppVersion(context));
        // Concatenating with an empty string turns the version code into text, e.g. 42 becomes
        // "42", the same form saveAppInfo stores and isAppInfoUpToDate compares against.
        params.put("app_build_id", "" + DeviceInfo.getVersionCode(context));
        params.put("os_name", DeviceInfo.getOsName());
        params.put("os_model", DeviceInfo.getOsModel());
        params.put("os_version", DeviceInfo.getOsVersion());
        params.put("screen_w", "" + ScreenUtils.getScreenWidth(context));
        params.put("screen_h", "" + ScreenUtils.getScreenHeight(context));
        params.put("registered_id", AppPrefs.getRegistrationId(context));

        // Only a successful response saves the snapshot and the server's device id; the error,
        // before and after hooks do nothing, so after a failure the stored snapshot is left as it
        // was.
        ApiManager.getInstance().requestApplication(context, "app.reported", params, new JsonCallback<ApplicationRespBean>() {
            @Override
            protected void onSuccess(ApplicationRespBean data) {
                saveAppInfo(context);
                AppPrefs.setDeviceId(context, data.device_id);
            }

            @Override
            public void onError(Call call, Exception e, int id, String msg, int zt) {
            }

            @Override
            public void onBefore(Request request, int id) {

            }

            @Override
            public void onAfter(int id) {

            }
        });
    }

    /**
     * Returns true only if a stored snapshot exists, its isEmulator and channel fields are
     * non-null, and all twelve stored fields equal the current values; an empty or absent snapshot
     * gives false, so the report is sent.
     */
    private boolean isAppInfoUpToDate(Context context) {
        boolean result = false;
        String reportStr = AppPrefs.getFirstReport(context);
        if (!StringUtils.isEmpty(reportStr)) {
            AppInfoBean report = JsonUtil.fromJson(reportStr, AppInfoBean.class);
            if (report.isEmulator != null && report.channel != null) {
                boolean isNotChange1 = report.uuid.equals(DeviceInfo.getUuid(context));
                boolean isNotChange2 = report.app_name.equals(context.getResources().getString(R.string.app_name));
                boolean isNotChange3 = report.app_version.equals(DeviceInfo.getAppVersion(context));
                boolean isNotChange4 = report.app_build_id.equals("" + DeviceInfo.getVersionCode(context));
                boolean isNotChange5 = report.os_name.equals(DeviceInfo.getOsName());
                boolean isNotChange6 = report.os_model.equals(DeviceInfo.getOsModel());
                boolean isNotChange7 = report.os_version.equals(DeviceInfo.getOsVersion());
                boolean isNotChange8 = report.screen_w.equals("" + ScreenUtils.getScreenWidth(context));
                boolean isNotChange9 = report.screen_h.equals("" + ScreenUtils.getScreenHeight(context));
                boolean isNotChange10 = report.registered_id.equals(AppPrefs.getRegistrationId(context));
                // The emulator flag is compared as text: "1" for an emulator, "0" otherwise.
                boolean isNotChange11 = report.isEmulator.equals(DeviceInfo.isEmulator(context) ? "1" : "0");
                boolean isNotChange12 = report.channel.equals(AppUtils.getChannel(context));
                result = isNotChange1 && isNotChange2 && isNotChange3 && isNotChange4 && isNotChange5 && isNotChange6 && isNotChange7
                        && isNotChange8 && isNotChange9 && isNotChange10 && isNotChange11 && isNotChange12;
            }
        }
        return result;
    }

    /**
     * Serializes the same ten values that reportAppInfo sends as params into JSON and stores them
     * in AppPrefs as the snapshot isAppInfoUpToDate reads on the next call.
     */
    private void saveAppInfo(Context context) {
        AppInfoBean appInfo = new AppInfoBean();
        appInfo.uuid = DeviceInfo.getUuid(context);
        appInfo.app_name = context.getResources().getString(R.string.app_name);
        appInfo.app_version = DeviceInfo.getAppVersion(context);
        appInfo.app_build_id = "" + DeviceInfo.getVersionCode(context);
        appInfo.os_name = DeviceInfo.getOsName();
        appInfo.os_model = DeviceInfo.getOsModel();
        appInfo.os_version = DeviceInfo.getOsVersion();
        appInfo.screen_w = "" + ScreenUtils.getScreenWidth(context);
        appInfo.screen_h = "" + ScreenUtils.getScreenHeight(context);
        appInfo.registered_id = AppPrefs.getRegistrationId(context);
        AppPrefs.setFirstReport(context, JsonUtil.toJson(appInfo));
    }

    /**
     * 处理JPush推送的消息
     *
     * @param bundle 得到的消息
     */
    private void handleJpushMessage(Context context, Bundle bundle) {
        // Shows a notification for a non-empty message unless it repeats the last stored message;
        // a repeat is still shown when extras mark it as an order status update.
        try {
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            String title = bundle.getString(JPushInterface.EXTRA_TITLE);
            Logger2.d("JPush", "message:   " + message);
            Logger2.d("JPush", "extras:    " + extras);
            Logger2.d("JPush", "title:   " + title);
            String href = "";
            String status = "";
            // optString returns an empty string for a missing key, so href and status stay empty
            // when extras lack them.
            if (!StringUtils.isEmpty(extras)) {
                JSONObject json = new JSONObject(extras);
                href = json.optString("href");
                status = json.optString("is_order_status_update");
            }
            // Example: stored "A" and new "A" with no status flag shows nothing; new "A" with
            // is_order_status_update "1", or new "B", stores the new message and shows it. An
            // empty message is never stored or shown.
            if (!StringUtils.isEmpty(message)) {
                String pushContent = AppPrefs.getPushContent(context);
                if (StringUtils.isEmpty(pushContent)) {
                    AppPrefs.setPushContent(context, message);
                    showNotification(context, "", href, message, bundle);
                } else {
                    if (status.equals("1")) {
                        AppPrefs.setPushContent(context, message);
                        showNotification(context, "", href, message, bundle);
                    } else {
                        if (!pushContent.equals(message)) {
                            AppPrefs.setPushContent(context, message);
                            showNotification(context, "", href, message, bundle);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Reached when extras are not valid JSON; the message is then neither stored nor
            // shown.
            Logger2.d("JPush", "unknown jpush reciver");
        }
    }

    /**
     * 推送通知
     */
    private void showNotification(Context context, String title, String href, String content, Bundle bundle) {
        // The href goes into a single AppPrefs slot that NotificationClickReceiver reads on tap,
        // so a tap opens whichever non-empty href was stored last; an empty href leaves the
        // previous value in place.
        if (!StringUtils.isEmpty(href)) {
            AppPrefs.setHref(context, href);
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            // handleJpushMessage passes an empty title, so the message text appears as both the
            // content text and the ticker.
            NotificationCompat.Builder nb = new NotificationCompat.Builder(context);
            nb.setContentTitle(title);
            nb.setContentText(content);
            nb.setSmallIcon(R.mipmap.ic_hqq_logo);
            nb.setTicker(content);
            nb.setWhen(System.currentTimeMillis());
            nb.setAutoCancel(true);

            //神策埋点
            Intent msgIntent = new Intent(context, NotificationClickReceiver.class);
            msgIntent.putExtra("msg_title", bundle.getString(JPushInterface.EXTRA_MESSAGE));
            msgIntent.putExtra("msg_id", bundle.getString(JPushInterface.EXTRA_MSG_ID));
            // Seconds since the epoch, used both as the notification id and as the PendingIntent
            // request code; e.g. two messages shown within the same second share an id, so the
            // second replaces the first notification.
            int id = (int) (System.currentTimeMillis() / 1000L);
            // FLAG_UPDATE_CURRENT makes an existing matching pending intent take the newest
            // msg_title and msg_id extras.
            PendingIntent ptIntent = PendingIntent.getBroadcast(context, id, msgIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            nb.setContentIntent(ptIntent);

            nm.notify(id, nb.build());
        }
    }
}
