/*
 * Checks the product detail screen against the stub catalogue. It covers which merchants are
 * listed for each selected SKU, and opening a merchant's shop from the provider dialog. It also
 * covers the per-merchant stepper, which sends its change after a delay and updates the cart and
 * the badge. find() searches a view tree depth first, testing the root before its children, and
 * returns the first view of the asked type or null.
 */
package vip.lskdb.www.ui;

import static org.junit.Assert.*;
import static vip.lskdb.www.AppDriver.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import vip.lskdb.www.AppTest;
import vip.lskdb.www.R;
import vip.lskdb.www.backend.StubBackend;
import vip.lskdb.www.ui.activity.merchant.MerchantDetailActivity;
import vip.lskdb.www.ui.activity.mine.AuthenticationActivity;
import vip.lskdb.www.ui.activity.mine.LoginActivity;
import vip.lskdb.www.ui.activity.mine.SettingActivity;
import vip.lskdb.www.ui.activity.product.ProductDetailActivity2;
import vip.lskdb.www.ui.activity.shopcart.ShopCartActivity;
import vip.lskdb.www.widget.NumberChooseView;

/** Product detail and the cart stepper. */
public class ProductJobsTest extends AppTest {

    static Activity product(String spu, String sku) {
        return start(ProductDetailActivity2.class, new Intent().putExtra("spu_id", spu).putExtra("sku_id", sku));
    }

    /** The provider row at this list position of the product screen. */
    static View provider(Activity product, int position) {
        // Positions count as in the adapter; 1 is the store's own supplier and 2 lists another
        // merchant.
        return row((RecyclerView) product.findViewById(R.id.rlv_supplier_content), position);
    }

    static <T extends View> T find(View root, Class<T> type) {
        // The root itself is tested first, so a search started at a NumberChooseView returns that
        // view.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    @Test public void productShowsMerchantsPerSkuAndOpensTheShop() {
        loggedIn(STORE);
        Activity product = product("300", "30001");
        String shown = texts(product);
        // Each assertion passes the whole screen text as its message, so a failure shows what was
        // on screen.
        assertTrue(shown, shown.contains("金龙鱼调和油") && shown.contains("1.8L") && shown.contains("4桶/箱"));
        // With the first SKU chosen, the page shows the store's own supplier and a count of one
        // supplier selling it.
        assertTrue(shown, shown.contains("鸿发批发") && shown.contains("您的1家供应商在售"));
        assertFalse(shown, shown.contains("请选择"));
        assertTrue(texts(provider(product, 2)).contains("万家粮油"));

        // Child 1 of the SKU container is the pack property group; its option views are in
        // tll_prop_detail_content in order.
        ViewGroup packs = ((ViewGroup) product.findViewById(R.id.fl_sku_type_content)).getChildAt(1).findViewById(R.id.tll_prop_detail_content);
        click(packs.getChildAt(1)); // 4桶/箱: only 万家粮油 sells it
        shown = texts(product);
        assertTrue(shown, shown.contains("5L 4桶/箱") && shown.contains("万家粮油") && !shown.contains("鸿发批发"));

        click(packs.getChildAt(0)); // back to 单桶
        // The merchant area of row 1 opens a dialog whose shop button starts the merchant's shop
        // screen.
        click(provider(product, 1).findViewById(R.id.view_mcht_click));
        Dialog merchant = ShadowDialog.getLatestDialog();
        click(merchant.findViewById(R.id.goto_store));
        assertEquals(MerchantDetailActivity.class, next(product).getClass());
    }

    @Test public void stepperChangesTheCartAndBadge() {
        loggedIn(STORE);
        Activity product = product("300", "30001");
        View row = provider(product, 1); // 鸿发批发, the store's own supplier
        click(row.findViewById(R.id.number_choose_increase));
        click(row.findViewById(R.id.number_choose_increase));
        advance(600); // the stepper sends 0.5 s after the last tap
        TextView badge = product.findViewById(R.id.rtv_msg_product_tip);
        // Two taps give quantity 2, while the badge shows 1: it counts cart lines, not units.
        assertEquals("2", ((TextView) row.findViewById(R.id.number_choose_num_text)).getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        click(row.findViewById(R.id.number_choose_reduce));
        advance(600);
        assertEquals("1", ((TextView) row.findViewById(R.id.number_choose_num_text)).getText().toString());

        click(product.findViewById(R.id.iv_right_mcht_image));
        Activity cart = next(product);
        assertEquals(ShopCartActivity.class, cart.getClass());
        NumberChooseView stepper = find(cart.getWindow().getDecorView(), NumberChooseView.class);
        // Reducing a quantity of 1 in the cart asks for confirmation. Confirming removes the line.
        click(stepper.findViewById(R.id.number_choose_reduce));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.stv_yes));
        assertFalse(texts(cart).contains("金龙鱼调和油"));
        // The badge on the still-open product screen hides once the cart is empty.
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test public void stepperAsksForLoginAndForTheStoreCheck() {
        loggedIn(STORE);
        StubBackend.reviewStore(STORE, "2");
        Activity product = product("300", "30001");
        click(provider(product, 1).findViewById(R.id.number_choose_increase));
        // With the store review set to "2", the stepper opens the authentication screen instead of
        // changing the cart.
        assertEquals(AuthenticationActivity.class, next(product).getClass());

        // Logged out (in Settings) while the product screen stays open.
        Activity settings = start(SettingActivity.class, new Intent());
        click(settings, R.id.mmi_login_out);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.stv_yes));
        click(provider(product, 1).findViewById(R.id.number_choose_increase));
        // After logging out, the same stepper on the still-open screen opens the login screen.
        assertEquals(LoginActivity.class, next(product).getClass());
    }
}
