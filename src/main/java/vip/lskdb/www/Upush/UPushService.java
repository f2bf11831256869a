/*
 * Handles Umeng push messages by parsing the body extra into a UMessage and showing a local
 * notification for custom content, unless that content equals the last custom text stored in
 * AppPrefs; the message is then reported through UTrack. Showing a notification also saves the
 * message URL to AppPrefs and points the notification at NotificationClickReceiver.
 */
package vip.lskdb.www.Upush;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.common.UmLog;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

import vip.lskdb.www.R;
import vip.lskdb.www.jpush.NotificationClickReceiver;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.StringUtils;

/**
 * 接收推送服务
 */
public class UPushService extends UmengMessageService {

    private static final String TAG = UPushService.class.getName();

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            String message = intent.getStringExtra("body");
            UMessage msg = new UMessage(new JSONObject(message));
            UmLog.d(TAG, "message=" + message);    //消息体
            UmLog.d(TAG, "custom=" + msg.custom);    //自定义消息的内容
            UmLog.d(TAG, "title=" + msg.title);    //通知标题
            UmLog.d(TAG, "text=" + msg.text);    //通知内容
            // Only the single last stored text is compared: when nothing is stored the message
            // shows, the same text again is skipped, and a different text replaces the stored one
            // and shows.
            if (!StringUtils.isEmpty(msg.custom)) {
                String pushContent = AppPrefs.getPushContent(context);
                if (!StringUtils.isEmpty(pushContent)) {
                    if (!pushContent.equals(msg.custom)) {
                        AppPrefs.setPushContent(context, msg.custom);
                        showNotification(context, msg.title, msg.url, msg.custom);
                    }
                } else {
                    AppPrefs.setPushContent(context, msg.custom);
                    showNotification(context, msg.title, msg.url, msg.custom);
                }
            }
            // 调用Helper对象SDK封装的可以采集友盟自定义消息打开的统计接口
            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
        } catch (Exception e) {
            // Any failure, such as a body that is not JSON, is only logged, and no tracking
            // happens.
            UmLog.e(TAG, e.getMessage());
        }
    }

    private void showNotification(Context context, String title, String href, String text) {
        if (!StringUtils.isEmpty(href)) {
            AppPrefs.setHref(context, href);
        }
        NotificationManager mnotification = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        if (mnotification != null) {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setContentTitle(title);
            mBuilder.setContentText(text);
            mBuilder.setSmallIcon(R.mipmap.ic_hqq_logo);
            mBuilder.setTicker(text);
            mBuilder.setWhen(System.currentTimeMillis());
            mBuilder.setAutoCancel(true);
            // The click intent carries no extras; the URL travels only through the href saved to
            // AppPrefs above.
            Intent intent = new Intent(context, NotificationClickReceiver.class);
            // Whole seconds since the epoch serve as both notification id and request code, so two
            // notifications shown within the same second share an id and the second replaces the
            // first.
            int id = (int) (System.currentTimeMillis() / 1000);
            PendingIntent pi = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pi);
            mnotification.notify(id, mBuilder.build());
        }
    }
}
