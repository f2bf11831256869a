/*
 * Starts every activity in the app's manifest under Robolectric, running it through setup. Each
 * one that throws is listed, and the test fails with the whole list. EXTRAS gives the intent
 * extras that some screens need before they start. The download service is registered for binding
 * before the loop, so a screen that binds it gets a binder.
 */
package vip.lskdb.www;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vip.lskdb.www.appupdate.DownloadService;
import vip.lskdb.www.bean.local.BrowserBean;
import vip.lskdb.www.bean.request.search.SearchConditionBean;
import vip.lskdb.www.bean.request.shopcart.GoPayReq;
import vip.lskdb.www.bean.response.mine.UpdateBean;

@RunWith(RobolectricTestRunner.class)
public class AllActivitiesStartTest {

    /** The extras without which a screen is never started. */
    private static final Map<String, Serializable> EXTRAS = new HashMap<>();
    static {
        BrowserBean page = new BrowserBean();
        page.url = "http://127.0.0.1:18080/online/";
        EXTRAS.put("BrowserActivity/extra_data", page);
        UpdateBean upgrade = new UpdateBean();
        upgrade.is_force = "0";
        EXTRAS.put("UpdateAcitivity/extra_online_upgrade", upgrade);
        EXTRAS.put("MchtSearchActivity/extra_search_condition", new SearchConditionBean());
        EXTRAS.put("PlaceOrderActivity/extra_shop_cart_ensure_order_req", new GoPayReq());
    }

    @Test public void everyActivityOfTheManifestStarts() throws Exception {
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("vip.lskdb.www", PackageManager.GET_ACTIVITIES).activities;
        // Android hands the bound service's binder to UpdateAcitivity's connection.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(null));
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            // This is outside the try, so a name that cannot be loaded or is not an Activity ends
            // the test at once instead of being listed.
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
            for (Map.Entry<String, Serializable> e : EXTRAS.entrySet()) {
                // Matching the simple name plus "/" keeps a key from matching another activity
                // whose name only starts the same way.
                if (e.getKey().startsWith(type.getSimpleName() + "/")) intent.putExtra(e.getKey().split("/")[1], e.getValue());
            }
            try {
                Robolectric.buildActivity(type, intent).setup();
            } catch (Throwable e) {
                // The innermost cause is the exception the screen itself threw, under any wrapping
                // exceptions.
                Throwable c = e; while (c.getCause() != null) c = c.getCause();
                failed.add(info.name + ": " + c);
            }
        }
        // The message lists one failure per line, and the test passes only when the list is empty.
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
