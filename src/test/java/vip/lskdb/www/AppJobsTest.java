/*
 * Checks app-wide jobs against the backend that AppTest runs. One test covers the device report
 * being sent once, and the launch and shutdown reports sent as the launcher is set up and stopped.
 * Another covers logout when the backend rejects a saved login at launch. A third covers the
 * uncaught-exception handler, which tracks an event, kills the process and schedules the launcher
 * to restart with a crash flag.
 */
package vip.lskdb.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vip.lskdb.www.AppDriver.*;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.security.Permission;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import vip.lskdb.www.backend.StubBackend;
import vip.lskdb.www.mvp.AppInfoPresenter;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.DeviceInfo;

/** The lifecycle reports and the crash restart. */
public class AppJobsTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The first count of 1 shows the application's own start sent the report. Calling
     * uploadDeviceInfo again must not send another one.
     */
    @Test public void startReportsTheDeviceOnceAndTheAppsComingAndGoing() {
        settle();
        assertEquals(1, Collections.frequency(StubBackend.apis(), "app.reported"));
        assertTrue(DeviceInfo.getDeviceId(app).startsWith("dev"));
        new AppInfoPresenter(app).uploadDeviceInfo(app);
        settle();
        assertEquals(1, Collections.frequency(StubBackend.apis(), "app.reported"));

        // This is built directly rather than through launch(), so AppDriver does not track it and
        // closeAll will not destroy it.
        ActivityController<GonaActivity> home = Robolectric.buildActivity(GonaActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        settle();
        assertTrue(StubBackend.apis().contains("app.launched"));
        assertEquals("0", AppPrefs.getBind(app));
        assertEquals("0", AppPrefs.getCartNum(app));
        assertEquals("http://127.0.0.1:18080/page/about", AppPrefs.getAboutUsUrl(app));
        assertFalse(StubBackend.apis().contains("app.shutdown"));
        home.pause().stop();
        settle();
        assertTrue(StubBackend.apis().contains("app.shutdown"));
    }

    /**
     * loggedIn leaves the login saved. The backend then refuses that session, so the launch must
     * clear the login and call logout.
     */
    @Test public void anExpiredLoginAtLaunchLogsOut() {
        loggedIn(STORE);
        StubBackend.expireSessions(STORE);
        launch();
        assertFalse(AppPrefs.isLogin(app));
        assertTrue(StubBackend.apis().contains("auth.logout"));
    }

    /**
     * The assertions after join read what the handler left behind: the tracked events, the killed
     * process and the scheduled alarm.
     */
    @Test public void anUncaughtExceptionIsReportedAndSchedulesARestart() throws Exception {
        // The handler ends the process with System.exit after the kill; here the exit is refused.
        System.setSecurityManager(new SecurityManager() {
            // Only exit permissions are refused, so System.exit in the handler throws instead of
            // ending the JVM that runs the tests.
            @Override public void checkPermission(Permission perm) {
                if (perm.getName().startsWith("exitVM")) throw new SecurityException("exit refused in a test");
            }

            // Allowing everything else also lets the finally block remove this manager.
            @Override public void checkPermission(Permission perm, Object context) {
            }
        });
        try {
            // The exception escapes run() on a new thread, so the default uncaught handler runs
            // there. join waits until the handler is done.
            Thread crashing = new Thread(new Runnable() {
                @Override public void run() {
                    throw new IllegalStateException("boom");
                }
            });
            crashing.start();
            crashing.join();
        } finally {
            System.setSecurityManager(null);
        }
        List<String> events = SensorsDataAPI.sharedInstance().trackedEvents();
        assertEquals("androidException", events.get(events.size() - 1));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // The alarm's pending intent must reopen GonaActivity with crash set to true. If no alarm
        // was scheduled, this line throws.
        Intent restart = shadowOf(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(GonaActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("crash", false));
    }
}
