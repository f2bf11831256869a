/*
 * Runs when a notification shown by MyReceiver is tapped. It tracks a clickPushNotification event
 * with the message text and id, clears the three push flags in AppPrefs, and then routes to the
 * href stored in AppPrefs.
 */
package vip.lskdb.www.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.DeepLinkRouter;
import vip.lskdb.www.utils.StringUtils;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String msgTitle = intent.getStringExtra("msg_title");
        //神策埋点
        String msgId = intent.getStringExtra("msg_id");
        // Any exception is caught, so a tracking failure never stops the flag reset and routing
        // below.
        try {
            JSONObject properties = new JSONObject();
            properties.put("msg_title", msgTitle);//推送标题
            properties.put("msg_id", msgId);//推送消息 ID
            SensorsDataAPI.sharedInstance(context).track("clickPushNotification", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //1.存储当前是否实现归因的布尔类型
        AppPrefs.setMpushEnabled(context, false);
        AppPrefs.setUpushEnabled(context, false);
        AppPrefs.setJpushEnabled(context, false);
        //2.跳转新的url
        String href = AppPrefs.getHref(context);
        // Nothing is opened when no href has been stored.
        if (!StringUtils.isEmpty(href)) {
            DeepLinkRouter.route(context, href, true);
        }
    }
}
