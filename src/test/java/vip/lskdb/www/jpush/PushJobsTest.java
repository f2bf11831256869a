/*
 * Feeds push messages to the app through the delivery hooks of three push SDK classes and reads
 * the resulting notifications from Robolectric's NotificationManager shadow. shown lists every
 * notification posted so far. shownAfterASecond first waits out a second, because two
 * notifications posted in the same second would share a number. The single test runs from
 * registration reporting, through a notification from each provider, to tapped notifications and
 * clicked pushes opening screens over the home activity.
 */
package vip.lskdb.www.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vip.lskdb.www.AppDriver.*;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.message.PushAgent;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import vip.lskdb.www.AppTest;
import vip.lskdb.www.backend.StubBackend;
import vip.lskdb.www.ui.activity.StoreCommentDialogActivity;
import vip.lskdb.www.ui.activity.mine.MessageActivity;
import vip.lskdb.www.ui.activity.order.MineOrderListActivity2;
import vip.lskdb.www.utils.AppPrefs;

/** Pushes from the three providers, as their services deliver them, and the tap on a notification. */
public class PushJobsTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private List<Notification> shown() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The notification texts shown, after a second has passed (notifications are numbered by the second). */
    private String shownAfterASecond() throws InterruptedException {
        // Without the pause, the next push could get the same number in the same second and
        // replace this one.
        Thread.sleep(1000);
        settle();
        StringBuilder texts = new StringBuilder();
        // Each text is followed by "|", so entries can be counted by splitting, e.g. three notices
        // give "a|b|c|".
        for (Notification n : shown()) texts.append(n.extras.getString(Notification.EXTRA_TEXT)).append('|');
        return texts.toString();
    }

    @Test public void registrationIsReportedAndEachProviderPostsANotificationWhoseTapOpensItsLink() throws Exception {
        settle();
        // Earlier reports are counted first, since the start may already have reported; the
        // registration must add exactly one.
        int reports = Collections.frequency(StubBackend.apis(), "app.reported");
        JPushInterface.deliverRegistration(app, "reg-1");
        settle();
        assertEquals("reg-1", AppPrefs.getRegistrationId(app));
        assertEquals(reports + 1, Collections.frequency(StubBackend.apis(), "app.reported"));

        loggedIn(STORE); // the store then goes home
        Activity home = launch();
        JPushInterface.deliverMessage(app, "j1", "订单已发货", "{\"href\":\"hqq://order/pagination?tab=3\"}");
        assertEquals("订单已发货|", shownAfterASecond());
        JPushInterface.deliverMessage(app, "j2", "订单已发货", "{}");
        assertEquals("订单已发货|", shownAfterASecond());

        MiPushMessage mi = new MiPushMessage("x1", "消息", "新到红包", "all", null, null);
        // The MiPush link rides in the intent_uri extra.
        mi.getExtra().put("intent_uri", "hqq://user/redpacket");
        MiPushClient.deliver(app, mi, false);
        assertTrue(shownAfterASecond().contains("新到红包"));
        PushAgent.deliver(app, "{\"body\":{\"title\":\"通知\",\"custom\":\"今日特价\",\"url\":\"hqq://user/messagecenter\"}}");
        // JPush, MiPush and Umeng together leave three listed entries at this point.
        assertEquals(3, shownAfterASecond().split("\\|").length);

        for (Notification n : shown()) if ("今日特价".equals(n.extras.getString(Notification.EXTRA_TEXT))) n.contentIntent.send();
        settle();
        assertEquals(MessageActivity.class, next(home).getClass());
        // These deliveries pass true, and each must open the screen for its payload link over
        // home, which next(home) reads back.
        MiPushClient.deliver(app, new MiPushMessage("x2", "", "{\"payload\":\"hqq://order/pagination?tab=3\"}", null, null, null), true);
        settle();
        assertEquals(MineOrderListActivity2.class, next(home).getClass());
        MiPushClient.deliver(app, new MiPushMessage("x3", "", "{\"payload\":\"hqq://user/score\"}", null, null, null), true);
        settle();
        assertEquals(StoreCommentDialogActivity.class, next(home).getClass());
        assertTrue(SensorsDataAPI.sharedInstance().trackedEvents().containsAll(Arrays.asList("AppReceivedNotification", "clickPushNotification")));
    }
}
