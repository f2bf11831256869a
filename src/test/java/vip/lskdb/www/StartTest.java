package vip.lskdb.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static vip.lskdb.www.AppDriver.*;

import android.app.Activity;

import org.junit.Test;

import vip.lskdb.www.ui.activity.home.GuideActivity;
import vip.lskdb.www.ui.activity.home.LogoActivity;
import vip.lskdb.www.ui.activity.mine.LoginActivity;

public class StartTest extends AppTest {

    /** Launcher, splash for 3 s, then the screen the state calls for. */
    public static Activity throughSplash(GonaActivity home) {
        Activity splash = next(home);
        assertEquals(LogoActivity.class, splash.getClass());
        answerPermissions(splash, true);
        advance(3500);
        returnResult(splash, home);
        return next(home);
    }

    @Test public void freshInstallReachesLoginAndLoggedInStartStaysHome() {
        GonaActivity home = launch();
        Activity guide = throughSplash(home);
        assertEquals(GuideActivity.class, guide.getClass());
        click(guide, R.id.store_tv);
        Activity login = next(guide);
        assertEquals(LoginActivity.class, login.getClass());

        logIn(login, STORE);
        home = launch();
        assertNull(throughSplash(home));
        assertTrue(texts(home).contains("首页"));
    }
}
