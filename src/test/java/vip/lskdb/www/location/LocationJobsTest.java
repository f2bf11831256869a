/*
 * Checks how a location fix reaches the app. The stub.location system property supplies a fix for
 * the whole class and is cleared when it ends. The test first lets the start work settle and
 * expects the fix's address to be saved in AppPrefs. It then clears the property and starts a new
 * request through GonaApplication's client and receiver, expecting a success event followed by a
 * failure on the event bus. The Listener is unregistered in finally, so it receives no events in
 * later tests.
 */
package vip.lskdb.www.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vip.lskdb.www.AppDriver.settle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import vip.lskdb.www.AppTest;
import vip.lskdb.www.GonaApplication;
import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.event.EventType;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.EventBusUtils;

/** The fix the app takes at its start, and a later request without a fix. */
public class LocationJobsTest extends AppTest {

    /** What the app posts about locations. */
    public static class Listener {
        /**
         * Only success and fail events are kept, in the order they arrive.
         */
        final List<EventType> seen = new ArrayList<>();

        @Subscribe public void onEvent(EventObj event) {
            if (event.getEvent() == EventType.LOCATION_SUCCESS || event.getEvent() == EventType.LOCATION_FAIL) seen.add(event.getEvent());
        }
    }

    @BeforeClass public static void aFixIsAvailable() {
        // Set in @BeforeClass, so it is already there when the app's start asks for a location.
        System.setProperty("stub.location", "31.23,121.47,上海市,上海市,黄浦区,南京东路,1号");
    }

    @AfterClass public static void noFix() {
        System.clearProperty("stub.location");
    }

    @Test public void theStartFixIsSavedAndARequestWithoutAFixFails() {
        Listener listener = new Listener();
        EventBusUtils.register(listener);
        try {
            settle();
            assertTrue(AppPrefs.getLocationAddress(RuntimeEnvironment.getApplication()).contains("\"street\":\"南京东路\""));

            // Clearing the property before the second request makes that request find no fix.
            System.clearProperty("stub.location");
            GonaApplication.locationClient.registerListener(GonaApplication.locationReceiver);
            GonaApplication.locationClient.startLocation();
            settle();
            // The success comes from the start fix and the failure from the request without one.
            assertEquals(Arrays.asList(EventType.LOCATION_SUCCESS, EventType.LOCATION_FAIL), listener.seen);
        } finally {
            EventBusUtils.unregister(listener);
        }
    }
}
