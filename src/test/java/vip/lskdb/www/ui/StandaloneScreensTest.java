/*
 * Covers screens no other screen starts by name. The zone gate is put on top for a store in a zone
 * without suppliers. The zone picker saves the chosen zone. The success pages send the home screen
 * back to its first tab. The share sheet and the crash page are started directly with their
 * intents. UNOPENED is an account from the stub's seed data with its store in Hangzhou.
 */
package vip.lskdb.www.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vip.lskdb.www.AppDriver.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import vip.lskdb.www.AppTest;
import vip.lskdb.www.GonaActivity;
import vip.lskdb.www.R;
import vip.lskdb.www.StartTest;
import vip.lskdb.www.bean.local.ShareBean;
import vip.lskdb.www.bean.response.home.HomeCityItemBean;
import vip.lskdb.www.crash.BugReportActivity;
import vip.lskdb.www.ui.activity.ShareTableActivity;
import vip.lskdb.www.ui.activity.home.HomeCityActivity;
import vip.lskdb.www.ui.activity.home.UnOpenActivity;
import vip.lskdb.www.ui.activity.mine.AddressSuccessActivity;
import vip.lskdb.www.ui.activity.order.OrderReportSuccessActivity;
import vip.lskdb.www.utils.AppPrefs;

/** Screens that nothing in the app starts by name: the zone gate, and those opened by their explicit intent. */
public class StandaloneScreensTest extends AppTest {

    /** The seed's store in Hangzhou, a zone no supplier delivers to yet. */
    private static final String UNOPENED = "13900000002";

    @Test public void storeInAnUnopenedZoneIsHeldUntilItLogsOut() {
        loggedIn(UNOPENED);
        // The first start is made only to get the red-packet popups out of the way; the list of
        // started screens from it is read and dropped.
        launch(); // the first start also pops up the new store's red packets
        started();
        GonaActivity home = launch();
        // The home page of a zone not yet open puts the page on top, once a start: not again as the splash ends.
        Activity held = next(home);
        assertEquals(UnOpenActivity.class, held.getClass());
        splash(home);
        // Finishing the splash must not open the gate a second time.
        assertFalse(started().contains(UnOpenActivity.class.getName()));
        // Back is consumed and the gate stays open. Only its logout button closes it, and that
        // also clears the login.
        assertTrue(held.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(held.isFinishing());
        click(held, R.id.stv_go_login_out);
        assertTrue(held.isFinishing());
        assertFalse(AppPrefs.isLogin(held));
    }

    @Test public void zonePickerListsTheZonesAndSavesTheChosenOne() {
        // Running the looper first lets the app's device registration finish before the picker
        // loads its zones.
        settle(); // the app has started: its device is registered
        HomeCityActivity picker = start(HomeCityActivity.class, new Intent());
        ListView list = picker.findViewById(R.id.lvCity);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(texts(picker), texts(picker).contains("杭州"));
        // The two zones are listed in the order the stub returns them, so Hangzhou's row index
        // comes from its position in the screen text.
        int hz = texts(picker).indexOf("杭州") < texts(picker).indexOf("上海") ? 0 : 1;
        list.performItemClick(null, hz, hz);
        assertTrue(picker.isFinishing());
        assertEquals("330100", AppPrefs.getZoneId(picker));
        assertEquals("杭州", AppPrefs.getZoneName(picker));
        // The picker returns RESULT_OK with the chosen zone bean, and also writes the zone id and
        // name to AppPrefs.
        HomeCityItemBean chosen = (HomeCityItemBean) shadowOf(picker).getResultIntent().getSerializableExtra("extra_home_city_select");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("330100", chosen.zone_id);
    }

    @Test public void successPagesGoHome() {
        loggedIn(STORE);
        GonaActivity home = launch();
        StartTest.throughSplash(home);
        ViewPager tabs = home.findViewById(R.id.vp_home);

        // Home is moved to tab 3 first, so the switch back to tab 0 can be seen.
        home.showTabSilently(3);
        Activity address = start(AddressSuccessActivity.class, new Intent());
        // The address success page closes by itself within 3.5 s and shows home's tab 0.
        advance(3500);
        assertTrue(address.isFinishing());
        assertEquals(0, tabs.getCurrentItem());

        home.showTabSilently(3);
        Activity report = start(OrderReportSuccessActivity.class, new Intent());
        // The order success page does the same through its go-home button.
        click(report, R.id.stv_go_home);
        assertTrue(report.isFinishing());
        assertEquals(0, tabs.getCurrentItem());
    }

    @Test public void shareSheetHandsThePageToWechat() {
        ShareBean page = new ShareBean();
        page.title = "邀请";
        page.url = "http://127.0.0.1:18080/page/invite";
        // The sheet is given a ShareBean with a title and a URL on the local stub host.
        Activity sheet = start(ShareTableActivity.class, new Intent().putExtra("extra_data", page));
        click(sheet, R.id.ll_left_weixin);
        assertTrue(sheet.isFinishing());
        // Sharing to WeChat closes the sheet and shows a toast beginning with the error-code
        // label.
        assertTrue(((TextView) ShadowToast.getLatestToast().getView()).getText().toString().startsWith("错误码"));
    }

    @Test public void crashPageTellsOfTheCrashAndCloses() {
        // The stack trace extra holds only an exception name. The page shows the crash label
        // string, and its reboot button finishes the page.
        Activity crash = start(BugReportActivity.class, new Intent().putExtra("fbreader.stacktrace", "java.lang.IllegalStateException"));
        assertTrue(texts(crash), texts(crash).contains(crash.getString(R.string.label_error_app_crash)));
        click(crash, R.id.btn_app_reboot);
        assertTrue(crash.isFinishing());
    }
}
