/*
 * Drives the home screen's bottom tab bar through AppDriver. For a logged-in store, the tabs
 * switch pages, and the scan tab asks for a permission and then opens the scanner. Events and deep
 * links move between screens. Without a login, or for the second phone, the gated tabs open login
 * or binding instead, and home stays on page 0.
 */
package vip.lskdb.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vip.lskdb.www.AppDriver.*;

import android.app.Activity;
import android.view.View;

import com.zbar.lib.CaptureActivity;

import java.util.Collections;

import org.junit.Test;

import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.event.EventType;
import vip.lskdb.www.ui.activity.BindMerchantAccountActivity;
import vip.lskdb.www.ui.activity.mine.LoginActivity;
import vip.lskdb.www.ui.activity.mine.MessageActivity;
import vip.lskdb.www.utils.DeepLinkRouter;
import vip.lskdb.www.utils.EventBusUtils;
import vip.lskdb.www.widget.tablayout.CommonTabLayout;

/** The four tabs of the home screen, their gates, badges and the events home handles. */
public class MainTabsJobsTest extends AppTest {

    /**
     * Relies on the tab layout's children being in tab order; the tab's own view is clicked.
     */
    private static void tapTab(GonaActivity home, int tab) {
        click(((CommonTabLayout) home.findViewById(R.id.bottom_tab_layout)).getChildAt(tab));
    }

    @Test public void aLoggedInStoreSwitchesTabsScansAndIsSentOnByEvents() {
        loggedIn(STORE);
        GonaActivity home = launch();
        StartTest.throughSplash(home);
        CommonTabLayout tabs = home.findViewById(R.id.bottom_tab_layout);
        // Tab 3's badge shows for the logged-in store.
        assertEquals(View.VISIBLE, tabs.getMsgView(3).getVisibility());

        tapTab(home, 1);
        assertEquals(1, home.mVpHome.getCurrentItem());
        tapTab(home, 3);
        assertEquals(3, home.mVpHome.getCurrentItem());
        started();
        tapTab(home, 2);
        assertEquals(2, home.mVpHome.getCurrentItem());
        // The scan tab asks for a permission first. Once it is granted, the scanner is the newest
        // start.
        answerPermissions(home, true);
        assertEquals(CaptureActivity.class.getName(), started().get(0));

        // Home handles the redirect event by opening MessageActivity for the link.
        EventBusUtils.postEvent(new EventObj(EventType.PROTOCOL_LAUNCH_REDIRECT, "hqq://user/messagecenter"));
        settle();
        Activity messages = next(home);
        assertEquals(MessageActivity.class, messages.getClass());
        // Routing to the home link from messages puts home back on page 0 and finishes the
        // messages screen.
        DeepLinkRouter.route(messages, "hqq://home", false);
        settle();
        assertEquals(0, home.mVpHome.getCurrentItem());
        assertTrue(messages.isFinishing());
    }

    @Test public void scanAndCategoryTabsNeedALoginAndASupplierAndAskOnce() {
        GonaActivity home = launch();
        StartTest.throughSplash(home);
        // Drops the starts from the splash, so the next check sees only the tab's.
        started();
        tapTab(home, 2);
        assertEquals(Collections.singletonList(LoginActivity.class.getName()), started());
        assertEquals(0, home.mVpHome.getCurrentItem());
        // The bar also stays on tab 0, so the gated tab is not shown as selected.
        assertEquals(0, ((CommonTabLayout) home.findViewById(R.id.bottom_tab_layout)).getCurrentTab());

        loggedIn("13900000077");
        // Launching again makes home pick up the new login before tab 1 is tapped.
        home = launch();
        started();
        tapTab(home, 1);
        assertEquals(Collections.singletonList(BindMerchantAccountActivity.class.getName()), started());
        assertEquals(0, home.mVpHome.getCurrentItem());
    }
}
