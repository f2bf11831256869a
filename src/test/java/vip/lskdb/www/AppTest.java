package vip.lskdb.www;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vip.lskdb.www.backend.StubBackend;
import vip.lskdb.www.ui.activity.mine.LoginActivity;
import vip.lskdb.www.ui.factory.FragmentFactory;

/** Base of the job tests: a fresh stand-in backend for every test, and a logged-in start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The seed's known user: an approved store with two bound suppliers. */
    protected static final String STORE = "13900000001";

    @Before public void backendUp() throws Exception {
        StubBackend.start();
        // A fresh start of the app: the tab fragments kept for the process's life go with the process.
        Field tabs = FragmentFactory.class.getDeclaredField("fragmentCache");
        tabs.setAccessible(true);
        ((Map<?, ?>) tabs.get(null)).clear();
    }

    @After public void backendDown() {
        AppDriver.closeAll();
        StubBackend.stop();
    }

    /** Logs in as a user does from the login screen; returns the screen the app went on to. */
    protected Activity loggedIn(String phone) {
        return AppDriver.logIn(AppDriver.start(LoginActivity.class, new Intent()), phone);
    }
}
