/*
 * Exercises the home tab against StubBackend: the feed's counters and rows, the compare ticker's
 * requests, pull-to-refresh and the banner, row, search and buy-again routes. It also covers the
 * red-packet pop-up for a new store and the scan icon's gates. Tests seed backend state (orders,
 * inventory, a scan-code system property) before the home screen loads, so the first load sees it.
 * They then check both the screen's texts and the calls the stub recorded through lastHeader and
 * apis.
 */
package vip.lskdb.www.ui;

import static org.junit.Assert.*;
import static vip.lskdb.www.AppDriver.*;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import java.util.Collections;

import org.junit.Test;

import vip.lskdb.www.AppTest;
import vip.lskdb.www.GonaActivity;
import vip.lskdb.www.R;
import vip.lskdb.www.backend.StubBackend;
import vip.lskdb.www.ui.activity.BindMerchantAccountActivity;
import vip.lskdb.www.ui.activity.category.SearchActivity;
import vip.lskdb.www.ui.activity.home.LogoActivity;
import vip.lskdb.www.ui.activity.home.RedDispActivity;
import vip.lskdb.www.ui.activity.mine.LoginActivity;
import vip.lskdb.www.ui.activity.product.ProductDetailActivity2;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.PageNavigator;

/** The home feed, the red-packet pop-up and the barcode scan. */
public class HomeJobsTest extends AppTest {

    @Test public void homeFeedFillsAndRoutes() throws Exception {
        loggedIn(STORE);
        StubBackend.placeOrder(STORE, "2", "10001", 2); // ¥2.50 a case below the dearest offer
        GonaActivity home = home();
        String screen = texts(home);
        assertTrue(screen, screen.contains("我的供应商2家"));
        assertEquals("310100", AppPrefs.getZoneId(home));
        RecyclerView list = home.findViewById(R.id.rlv_home);
        assertTrue(list.getAdapter().getItemCount() > 5);
        // The saving shown is the ¥2.50 per-case gap times the two cases ordered above: 2 × 2.50 =
        // 5.00, which the texts split into digits.
        assertTrue(texts(home), texts(home).contains("已为您节省（元） | 5 | . | 0 | 0"));
        assertTrue(texts(row(list, 1)), texts(row(list, 1)).contains("最低价 ￥ | 45 | .00")); // the lowest of the row's range

        // the compare ticker asks for the next product's prices every 2.5 s, with the saved zone
        Thread.sleep(2600);
        // The 2.6 s real sleep lets one tick fall due with 0.1 s to spare. settle then runs it, so
        // the stub's last recorded header belongs to that compare request.
        settle();
        assertEquals("app.compare-info", StubBackend.lastHeader().get("api").getAsString());
        assertEquals("310100", StubBackend.lastHeader().get("zone_id").getAsString());
        assertEquals("上海", StubBackend.lastHeader().get("zone_name").getAsString());

        // Counting before and after keeps the check independent of how many home-page loads
        // startup already made. The pull must add exactly one.
        int loads = Collections.frequency(StubBackend.apis(), "app.home-page");
        pull(home.findViewById(R.id.msrl_home));
        assertEquals(loads + 1, Collections.frequency(StubBackend.apis(), "app.home-page"));

        ViewPager banner = home.findViewById(R.id.img_pager);
        click(banner.getChildAt(0).findViewById(R.id.pager_img));
        Activity detail = next(home);
        assertEquals(ProductDetailActivity2.class, detail.getClass());

        click(row(list, 1));
        assertEquals(ProductDetailActivity2.class, next(home).getClass());

        click(home, R.id.cse_home_search);
        assertEquals(SearchActivity.class, next(home).getClass());

        // The last order shows in the "buy again" block; its button puts those goods in the cart.
        assertTrue(texts(home), texts(home).contains("最近一单你购买"));
        click(home, R.id.stv_home_buy_again);
        PageNavigator.openShopCart(home, "own");
        Activity cart = next(home);
        assertTrue(texts(cart).contains("可口可乐"));
    }

    @Test public void aSingleComparedProductTicksWithoutCrashOrFlood() {
        // Only 10001 is left on sale at more than one merchant.
        for (String[] o : new String[][] {{"2", "10002"}, {"2", "20001"}, {"3", "30001"}, {"3", "40001"}, {"2", "50001"}, {"3", "20002"}})
            StubBackend.setInventory(o[0], o[1], 0);
        // Stock is zeroed before home() so the first compare list holds a single product, the case
        // where a ticker cycling over one entry could misbehave.
        GonaActivity home = home();
        sleep(1000);
        settle();
        // Within one second, a ticker on a 2.5 s interval should add few calls, so more than two
        // compare-info requests counts as a flood.
        assertTrue(Collections.frequency(StubBackend.apis(), "app.compare-info") <= 2);
        assertTrue(texts(home), texts(home).contains("利民食品批发"));
    }

    @Test public void newStoreSeesItsRedPacketsOnce() {
        loggedIn("13900000077");
        GonaActivity home = launch();
        Activity packets = next(home); // over the splash, which was started first
        assertEquals(RedDispActivity.class, packets.getClass());
        assertTrue(texts(packets).contains("满100元可用"));
        click(packets, R.id.iv_close);
        assertTrue(packets.isFinishing());
        // Refreshing reloads the home data, which is the point where a second pop-up would show if
        // the first were not remembered.
        pull(home.findViewById(R.id.msrl_home));
        assertEquals(LogoActivity.class, next(home).getClass()); // no second pop-up
    }

    @Test public void scanIconOpensBarcodeSearchBehindItsGates() {
        // The scan result is fed through a system property set before any screen starts and
        // cleared in finally, so it cannot leak into other tests.
        System.setProperty("stub.scan.code", "6900000000059");
        try {
            // There are three gates in order. A guest is sent to login, a store without a supplier
            // to binding one, and a bound store, after the permission prompt is answered yes, goes
            // through the scanner to a search for the scanned code.
            GonaActivity guest = launch();
            click(guest, R.id.iv_sao);
            assertEquals(LoginActivity.class, next(guest).getClass());

            loggedIn("13900000078");
            GonaActivity newStore = launch();
            click(newStore, R.id.iv_home_scan);
            assertEquals(BindMerchantAccountActivity.class, next(newStore).getClass());

            loggedIn(STORE);
            GonaActivity home = home();
            click(home, R.id.iv_home_scan);
            answerPermissions(home, true);
            Activity scanner = next(home);
            Activity search = next(scanner);
            assertEquals(SearchActivity.class, search.getClass());
            assertTrue(texts(search).contains("金龙鱼调和油"));
        } finally {
            System.clearProperty("stub.scan.code");
        }
    }
}
