package vip.lskdb.www;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vip.lskdb.www.backend.StubBackend;
import vip.lskdb.www.ui.activity.mine.LoginActivity;

/**
 * Base of the job tests: a fresh stand-in backend for every test, up before Robolectric creates the
 * app (whose start already talks to it), and a logged-in start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The seed's known user: an approved store with two bound suppliers. */
    protected static final String STORE = "13900000001";

    @BeforeClass public static void backendUp() throws Exception {
        StubBackend.start();
    }

    @After public void freshBackend() throws Exception {
        AppDriver.closeAll();
        AppDriver.freshTabs();
        // The next run's FileProvider finds its folders anew (the support library keeps them for the process).
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        StubBackend.stop();
        StubBackend.start();
    }

    @AfterClass public static void backendDown() {
        StubBackend.stop();
    }

    /** Logs in as a user does from the login screen; returns the screen the app went on to. */
    protected Activity loggedIn(String phone) {
        return AppDriver.logIn(AppDriver.start(LoginActivity.class, new Intent()), phone);
    }
}
