/*
 * Checks the in-app web screens. The about page is opened from settings. Pages routed into the
 * browser get their cookies set, and they answer page calls made through the bridge by opening
 * native screens or closing. A login made elsewhere must be pushed into an open page. Robolectric
 * runs no JavaScript, so pageCalls invokes the bridge's registered native interface the way the
 * page's script would.
 */
package vip.lskdb.www.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vip.lskdb.www.AppDriver.*;

import android.app.Activity;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.util.Collections;

import org.junit.Test;

import vip.lskdb.www.AppTest;
import vip.lskdb.www.GonaActivity;
import vip.lskdb.www.R;
import vip.lskdb.www.ui.activity.BrowserActivity;
import vip.lskdb.www.ui.activity.WebViewActivity;
import vip.lskdb.www.ui.activity.category.SearchActivity;
import vip.lskdb.www.ui.activity.merchant.MerchantDetailActivity;
import vip.lskdb.www.ui.activity.mine.LoginActivity;
import vip.lskdb.www.ui.activity.product.ProductDetailActivity2;
import vip.lskdb.www.ui.activity.shopcart.ShopCartActivity;
import vip.lskdb.www.utils.DeepLinkRouter;

/** In-app web pages and the JavaScript bridge. */
public class WebJobsTest extends AppTest {

    /**
     * An http page, which DeepLinkRouter opens in BrowserActivity.
     */
    static final String PAGE = "http://127.0.0.1:18080/page/invite";

    /** The page calls a native handler through the bridge, as its script does. */
    static void pageCalls(Activity browser, String handler, String data) {
        // js_1 is the callback id the native side must echo in its reply; settle lets the handler
        // act before the caller checks.
        BridgeWebView web = browser.findViewById(R.id.webView);
        ((BridgeWebView.Native) shadowOf(web).getJavascriptInterface("jsbridgeNative")).send(handler, data, "js_1");
        settle();
    }

    @Test public void aboutPageLoadsFromSettings() {
        loggedIn(STORE);
        GonaActivity home = MineJobsTest.mineTab();
        Activity settings = MineJobsTest.openText(home, "设置");
        click(settings, R.id.mmi_about);
        Activity about = next(settings);
        assertEquals(WebViewActivity.class, about.getClass());
        WebView web = about.findViewById(R.id.webView);
        assertEquals("http://127.0.0.1:18080/page/about", shadowOf(web).getLastLoadedUrl());
        // Exactly one extra header, the token, goes with the request.
        assertEquals(Collections.singletonMap("token", ""), shadowOf(web).getLastAdditionalHttpHeaders());
    }

    @Test public void bridgeHandlersOpenTheirScreens() {
        loggedIn(STORE);
        GonaActivity home = home();
        DeepLinkRouter.route(home, PAGE, false);
        Activity browser = next(home);
        assertEquals(BrowserActivity.class, browser.getClass());
        BridgeWebView web = browser.findViewById(R.id.webView);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        // The browser writes platform, token and zone cookies for the page's URL; each assertion
        // shows all the cookies when it fails.
        String cookies = CookieManager.getInstance().getCookie(PAGE);
        assertTrue(cookies, cookies.contains("platform_type=android"));
        // \w{32} fits the stub backend's tokens, which are UUIDs with the dashes removed.
        assertTrue(cookies, cookies.matches(".*token=\\w{32}.*"));
        assertTrue(cookies, cookies.contains("zone_name=上海") && cookies.contains("zone_id=310100"));

        pageCalls(browser, "hqqJumpToMcht", "{\"mcht_id\":\"2\"}");
        // Each handled call is answered by loading a javascript: URL that replies to js_1 with
        // empty data.
        assertEquals("javascript:WebViewJavascriptBridge._reply(\"js_1\",\"\")", shadowOf(web).getLastLoadedUrl());
        // The mcht_id in the JSON data reaches the started screen as its extra.
        assertEquals("2", next(browser).getIntent().getStringExtra("extra_mcht_id"));
        pageCalls(browser, "hqqJumpToProduct", "{\"spu_id\":\"100\",\"sku_id\":\"10001\"}");
        assertEquals(ProductDetailActivity2.class, next(browser).getClass());
        pageCalls(browser, "hqqJumpToShoppingCart", "");
        assertEquals(ShopCartActivity.class, next(browser).getClass());
        pageCalls(browser, "hqqJumpToSearch", "{\"keyword\":\"康师傅\",\"cat_id\":\"32\"}");
        Activity search = next(browser);
        assertEquals(SearchActivity.class, search.getClass());
        // Both products match the keyword, so the missing second one shows that the cat_id filter
        // was applied too.
        assertTrue(texts(search), texts(search).contains("康师傅3+2苏打夹心饼干") && !texts(search).contains("康师傅红烧牛肉面"));
        pageCalls(browser, "hqqBackToCategory", "");
        // Back-to-category shows page 1 of the home pager and closes the browser; back-to-home
        // below shows page 0.
        assertEquals(1, home.mVpHome.getCurrentItem());
        assertTrue(browser.isFinishing());

        // Each of these handlers finishes its browser, so a new one is routed before each call.
        DeepLinkRouter.route(home, PAGE, false);
        browser = next(home);
        pageCalls(browser, "hqqBackToHome", "");
        assertEquals(0, home.mVpHome.getCurrentItem());
        assertTrue(browser.isFinishing());
        DeepLinkRouter.route(home, PAGE, false);
        browser = next(home);
        pageCalls(browser, "hqqRemoveCurrentVC", "");
        assertTrue(browser.isFinishing());
    }

    @Test public void pageHearsOfTheLogin() {
        GonaActivity home = home();
        next(home);
        DeepLinkRouter.route(home, PAGE, false);
        Activity browser = next(home);
        // The login happens on a separate login screen while the browser stays open.
        logIn(start(LoginActivity.class, new android.content.Intent()), STORE);
        BridgeWebView web = browser.findViewById(R.id.webView);
        // The login reaches the page as a _handle call for hqqLoginChange with native callback id
        // java_0; its data is the token and zone id as an escaped JSON string.
        assertEquals("javascript:WebViewJavascriptBridge._handle(\"hqqLoginChange\",\"{\\\"token\\\":\\\"\\\",\\\"zone_id\\\":\\\"310100\\\"}\",\"java_0\")",
                shadowOf(web).getLastLoadedUrl());
    }
}
