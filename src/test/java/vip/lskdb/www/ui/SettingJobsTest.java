/*
 * Tests the settings screen, reached from launch through the splash, the guide, login and the Mine
 * tab. The about item opens a web page served by the local stub. A confirmed logout clears the
 * login, the device token and the cart count, then opens login. A logout while the stub is stopped
 * keeps everything. The environment switch is saved in AppPrefs and picked up by the next start.
 */
package vip.lskdb.www.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vip.lskdb.www.AppDriver.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vip.lskdb.www.AppTest;
import vip.lskdb.www.GonaActivity;
import vip.lskdb.www.R;
import vip.lskdb.www.StartTest;
import vip.lskdb.www.backend.StubBackend;
import vip.lskdb.www.ui.activity.WebViewActivity;
import vip.lskdb.www.ui.activity.mine.LoginActivity;
import vip.lskdb.www.ui.activity.mine.SettingActivity;
import vip.lskdb.www.utils.AppPrefs;

public class SettingJobsTest extends AppTest {

    /** Settings from the Mine tab: the about page, then log out. */
    @Test public void aboutAndLogOut() {
        GonaActivity home = launch();
        Activity guide = StartTest.throughSplash(home);
        // The guide's store button leads to the login screen, where logIn signs in as STORE.
        click(guide, R.id.store_tv);
        logIn(next(guide), STORE);
        View screen = home.getWindow().getDecorView();
        tap(screen, "我的");
        // The settings entry sits on the Mine tab, so that tab is tapped first.
        tap(screen, "设置");
        Activity settings = next(home);
        assertEquals(SettingActivity.class, settings.getClass());

        click(settings, R.id.mmi_about);
        Activity about = next(settings);
        assertEquals(WebViewActivity.class, about.getClass());
        // The about page points at the local stub server on 127.0.0.1.
        assertTrue(about.getIntent().getStringExtra("extra_web_view_url").startsWith("http://127.0.0.1:"));

        click(settings, R.id.mmi_login_out);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        assertFalse(StubBackend.loggedIn(STORE));
        assertFalse(AppPrefs.isLogin(settings));
        // Logout also empties the stored device token and resets the cart count to "0".
        assertEquals("", AppPrefs.getGlobalDeviceToken());
        assertEquals("0", AppPrefs.getCartNum(settings));
        assertEquals(LoginActivity.class, next(settings).getClass());
    }

    /** A logout that can't reach the server keeps the login and says why. */
    @Test public void aFailedLogOutKeepsTheLogin() {
        loggedIn(STORE);
        Activity settings = start(SettingActivity.class, new Intent());
        click(settings, R.id.mmi_login_out);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Stopping the stub after the dialog opens makes the logout request fail with a connection
        // error.
        StubBackend.stop();
        tap(confirm.getWindow().getDecorView(), "是");
        assertTrue(AppPrefs.isLogin(settings));
        assertFalse(confirm.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        // A failed logout starts no login screen.
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    /** Switching the environment stores the chosen env, and the next start talks to its server. */
    @Test public void switchTheEnvironment() {
        Activity settings = start(SettingActivity.class, new Intent());
        click(settings, R.id.settings_switch_env);
        // Item 0 of the environment list is the test environment, stored as env_test.xml. The
        // settings screen then finishes.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("env_test.xml", AppPrefs.getEnvSetting(settings));
        assertTrue(settings.isFinishing());

        // The app's process has ended; its next start:
        RuntimeEnvironment.getApplication().onCreate();
        launch();
        assertEquals("test", StubBackend.lastEnv());
    }
}
