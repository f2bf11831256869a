package vip.lskdb.www;

import static vip.lskdb.www.AppDriver.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vip.lskdb.www.backend.StubBackend;

/**
 * The start command (see README): the stand-in backend up, then the app as its host runs it here:
 * Robolectric creates GonaApplication and the launcher GonaActivity, which runs the start chain
 * (splash, then guide / login as the state says). Prints the texts each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test public void start() throws Exception {
        StubBackend.start();
        try {
            GonaActivity home = launch();
            show(home);
            Activity splash = next(home);
            show(splash);
            answerPermissions(splash, true);
            advance(3500);
            returnResult(splash, home);
            Activity screen = next(home);
            show(screen != null ? screen : home);
        } finally {
            StubBackend.stop();
        }
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + texts(screen));
    }
}
