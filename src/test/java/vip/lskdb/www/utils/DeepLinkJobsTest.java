/*
 * Routes each link the router knows from an open message screen and compares the class name of the
 * started activity with the table, whose names are relative to the app package. A tel link must
 * then open a dialog first, and its button starts the dial intent.
 */
package vip.lskdb.www.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static vip.lskdb.www.AppDriver.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import vip.lskdb.www.AppTest;
import vip.lskdb.www.R;
import vip.lskdb.www.ui.activity.mine.MessageActivity;

/** Each link the router knows opens its screen. */
public class DeepLinkJobsTest extends AppTest {

    @Test public void eachRouteOpensItsScreen() {
        loggedIn(STORE);
        Activity from = start(MessageActivity.class, new Intent());
        String[][] routes = {
                {"https://shop.example/promo", "ui.activity.BrowserActivity"},
                {"hqq://product/detail?spu_id=1&sku_id=2", "ui.activity.product.ProductDetailActivity2"},
                {"hqq://product/search?keyword=可乐", "ui.activity.category.SearchActivity"},
                {"hqq://shoppingcart?tab=own", "ui.activity.shopcart.ShopCartActivity"},
                {"hqq://order/detail?order_id=7", "ui.activity.mine.OrderDetailActivity"},
                {"hqq://order/pagination?tab=1", "ui.activity.order.MineOrderListActivity2"},
                {"hqq://store?mcht_id=3", "ui.activity.merchant.MerchantDetailActivity"},
                {"hqq://user/comments", "ui.activity.mine.MineCommentListActivity"},
                {"hqq://user/recommendstore", "ui.activity.RecommendRewardActivity"},
                {"hqq://user/redpacket", "ui.activity.mine.MineRedPacketListActivity"},
                {"hqq://user/score", "ui.activity.StoreCommentDialogActivity"},
                {"hqq://user/setting", "ui.activity.mine.SettingActivity"},
                {"hqq://user/sundry/identity", "ui.activity.mine.AuthenticationActivity"},
                {"hqq://user/merchant/pagination", "ui.activity.MineMerchantListActivity"},
                {"hqq://user/messagecenter", "ui.activity.mine.MessageActivity"},
                {"hqq://user/prefect", "ui.activity.mine.AddAddressInfoActivity"},
        };
        for (String[] route : routes) {
            // The result is dropped, so get(0) below is the first activity started by this route
            // alone.
            started();
            DeepLinkRouter.route(from, route[0], false);
            // The link is the failure message, naming the route that opened the wrong screen.
            assertEquals(route[0], "vip.lskdb.www." + route[1], started().get(0));
        }

        DeepLinkRouter.route(from, "tel:4001234567", false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The stv_no button is the one that goes on to dial.
        dialog.findViewById(R.id.stv_no).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // ACTION_DIAL only fills in the dialler, so no call is placed and no call permission is
        // needed.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }
}
