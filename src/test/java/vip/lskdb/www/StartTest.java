/*
 * Drives the app's start chain end to end through the AppDriver helpers: launch the home activity,
 * pass the splash, then check which screen the saved state leads to. throughSplash joins splash
 * and next, so each test reads the screen that follows. lastStarted pops entries off Robolectric's
 * started-activity queue, so its calls must match the order in which the app started screens. The
 * first test walks through a fresh install, login and logout. The second has StubBackend announce
 * a newer version and follows the download. The third opens the update screen directly to check
 * the back key for optional and forced updates.
 */
package vip.lskdb.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vip.lskdb.www.AppDriver.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import vip.lskdb.www.backend.StubBackend;
import vip.lskdb.www.bean.response.mine.UpdateBean;
import vip.lskdb.www.mvp.LogoutPresenter;
import vip.lskdb.www.ui.activity.UpdateAcitivity;
import vip.lskdb.www.ui.activity.home.GuideActivity;
import vip.lskdb.www.ui.activity.mine.LoginActivity;
import vip.lskdb.www.utils.StoragePaths;

/** The start chain, the guide and the update prompt. */
public class StartTest extends AppTest {

    /** Launcher, splash for 3 s, then the screen the state calls for. */
    public static Activity throughSplash(GonaActivity home) {
        // splash runs first, so next sees whatever the splash started from home; next returns null
        // when nothing was started, which the logged-in case below relies on.
        splash(home);
        return next(home);
    }

    /** The name of the screen the app started last (taken off the list). */
    static String lastStarted(Activity from) {
        // Each call removes an intent from the queue, so repeated calls walk back from the most
        // recent start; with nothing started, getNextStartedActivity gives null and this throws.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * With no session the splash leads to the guide, and both guide buttons lead to login. After
     * logIn the next launch starts nothing and stays on home. After logout the chain goes to login
     * again.
     */
    @Test public void freshInstallReachesLoginLoggedInStartStaysHomeAndLoggedOutStartLogsIn() {
        GonaActivity home = launch();
        Activity guide = throughSplash(home);
        assertEquals(GuideActivity.class, guide.getClass());
        // The count must be digits followed by the fixed suffix, e.g. "12万箱红牛"; any other text
        // fails the match.
        assertTrue(((TextView) guide.findViewById(R.id.guide_red_bull_num)).getText().toString().matches("\\d+万箱红牛"));
        assertTrue(((TextView) guide.findViewById(R.id.guide_price)).length() > 0);
        // other_tv is checked first and its login screen is only popped by next; store_tv comes
        // second, so the login it returns is the one passed to logIn.
        click(guide, R.id.other_tv);
        assertEquals(LoginActivity.class, next(guide).getClass());
        click(guide, R.id.store_tv);
        Activity login = next(guide);
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(SensorsDataAPI.sharedInstance().trackedEvents().contains("fillinthe_identity_user"));

        logIn(login, STORE);
        home = launch();
        assertNull(throughSplash(home));
        assertTrue(texts(home).contains("首页"));

        // settle drains the pending work, so the logout has taken effect before the new launch
        // reads the state.
        new LogoutPresenter(false).logout(home);
        settle();
        assertEquals(LoginActivity.class, throughSplash(launch()).getClass());
    }

    @Test public void pendingUpgradeShowsTheChangeLogAndUpdateDownloadsAndInstallsTheApk() throws Exception {
        // StubBackend announces a newer version, so the splash routes to the update screen instead
        // of the guide.
        StubBackend.setLatestVersion("2.0.0", 2, false);
        Activity update = throughSplash(launch());
        assertEquals(UpdateAcitivity.class, update.getClass());
        assertTrue(texts(update).contains("修复已知问题"));

        click(update, R.id.stv_update_button);
        // The download runs off the main thread, so this polls settle for at most 10 s until the
        // screen finishes; on timeout the loop just ends and the asserts below report what
        // happened.
        for (long end = System.currentTimeMillis() + 10000; !update.isFinishing() && System.currentTimeMillis() < end; ) settle();
        assertTrue(texts(update).contains("正在下载新版本"));
        // The file saved under StoragePaths.APP_DIR must hold exactly the bytes the backend
        // served.
        assertEquals("stand-in apk", new String(Files.readAllBytes(new File(StoragePaths.APP_DIR + "ygy.apk").toPath()), "UTF-8"));
        // Login was started last, so it comes off the queue first; the install intent is the one
        // after it.
        assertEquals(LoginActivity.class.getName(), lastStarted(update));
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The APK is handed over through the app's file provider as a content URI, with the
        // package-archive MIME type, rather than as a file path.
        assertEquals("content://vip.lskdb.www.fileprovider/external/ygy/app/ygy.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test public void cancellingAnUpdateGoesOnToTheGuideAndAForcedOneEndsTheApp() {
        // settle first lets the app's own start work finish before the update screen is opened by
        // hand.
        settle();
        UpdateBean bean = new UpdateBean();
        // is_force "0" is the optional case: back must move on to the next screens instead of
        // ending the app.
        bean.is_force = "0";
        bean.change_log = "<p>新版本</p>";
        bean.android_dlurl = "http://127.0.0.1:18080/file/app.apk";
        Activity update = start(UpdateAcitivity.class, new Intent().putExtra("extra_online_upgrade", bean));
        update.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back started the guide and then login; lastStarted pops the newest first, so login is
        // checked before the guide.
        assertEquals(LoginActivity.class.getName(), lastStarted(update));
        assertEquals(GuideActivity.class.getName(), lastStarted(update));
        assertTrue(update.isFinishing());

        // The same bean, now forced: back finishes the screen and kills the process, which
        // ShadowProcess records instead of ending the test JVM.
        bean.is_force = "1";
        update = start(UpdateAcitivity.class, new Intent().putExtra("extra_online_upgrade", bean));
        update.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(update.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
