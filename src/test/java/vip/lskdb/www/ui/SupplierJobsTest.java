/*
 * Covers supplier-platform binding on the app's screens. A new user sees the platforms and the
 * carousel tip but is sent to store authentication. A store registers and binds until no platform
 * is left. Another store edits a bound account and opens nearby shops. Screens are reached by
 * clicks, each followed by next for the activity it started, or directly through start and
 * DeepLinkRouter. Checks read the screen texts, which texts joins with " | ", and once the API
 * names the stub backend received.
 */
package vip.lskdb.www.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vip.lskdb.www.AppDriver.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import vip.lskdb.www.AppTest;
import vip.lskdb.www.GonaActivity;
import vip.lskdb.www.R;
import vip.lskdb.www.backend.StubBackend;
import vip.lskdb.www.ui.activity.BindAccountActivity;
import vip.lskdb.www.ui.activity.BindAccountSuccessActivity;
import vip.lskdb.www.ui.activity.BindMerchantAccountActivity;
import vip.lskdb.www.ui.activity.BindOtherAccountActivity;
import vip.lskdb.www.ui.activity.CommitAddressSuccessActivity;
import vip.lskdb.www.ui.activity.MineMerchantListActivity;
import vip.lskdb.www.ui.activity.ModifyBindAccountActivity;
import vip.lskdb.www.ui.activity.merchant.MerchantDetailActivity;
import vip.lskdb.www.ui.activity.mine.AuthenticationActivity;
import vip.lskdb.www.ui.activity.mine.MineMerchantActivity;
import vip.lskdb.www.utils.DeepLinkRouter;

/** Binding supplier platform accounts and the "my suppliers" screens. */
public class SupplierJobsTest extends AppTest {

    /** The home screen of a logged-in user, after the launcher's start chain. */
    GonaActivity home(String phone) {
        // loggedIn comes first so the launch below starts as that user; the activity next returns
        // is dropped, and the launched GonaActivity is what the tests click on.
        loggedIn(phone);
        GonaActivity home = launch();
        next(home);
        return home;
    }

    /** Taps a platform row (or the "other platform" row) of the bind list. */
    static Activity platform(Activity bindList, int row, int target) {
        // getChildAt counts only the rows the ListView has laid out, so a row that is not on
        // screen gives null and a NullPointerException here; target picks the bind area or the
        // empty-state area within that row.
        click(((ListView) bindList.findViewById(R.id.mer_ll)).getChildAt(row).findViewById(target));
        return next(bindList);
    }

    /**
     * Sets the text of the EditText with this id; an id of any other view type throws
     * ClassCastException.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test public void newUserFindsThePlatformsAndTipsButMustAuthenticateTheStoreToBind() {
        GonaActivity home = home("13800000002");
        click(home, R.id.home_top_num_mcht_num);
        Activity bind = next(home);
        assertEquals(BindMerchantAccountActivity.class, bind.getClass());
        // A new user sees all four platforms, each with its bind action; the screen texts serve as
        // the failure message.
        assertTrue(texts(bind), texts(bind).contains("鸿发批发 | 去绑定 | 利民食品批发 | 去绑定 | 万家粮油 | 去绑定 | 新零售通 | 去绑定"));
        View tip = bind.findViewById(R.id.toast_tv);
        // The tip appears only after a delay, so settle is repeated until it is visible or 8 s of
        // wall-clock time pass; if it never shows, the next assertion reports the screen texts.
        for (long end = System.currentTimeMillis() + 8000; tip.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end; ) settle();
        assertTrue(texts(bind), texts(bind).contains("家门店在这里比价进货"));

        Activity account = platform(bind, 0, R.id.bind_layout);
        assertEquals(BindAccountActivity.class, account.getClass());
        // An empty account with a password filled in must be stopped on the client: no save call
        // reaches the backend, and the screen stays open with its account hint.
        type(account, R.id.input_account, "");
        type(account, R.id.account_password, "secret");
        click(account, R.id.bind_btn);
        assertFalse(StubBackend.apis().contains("user.sundry.save"));
        assertFalse(account.isFinishing());
        assertTrue(texts(account).contains("您的鸿发批发账号"));

        type(account, R.id.input_account, "wang01");
        click(account, R.id.bind_btn);
        // Once the account is filled in, binding sends a user with no store authentication to that
        // screen instead.
        assertEquals(AuthenticationActivity.class, next(account).getClass());
    }

    @Test public void storeBindsRegistersAndBindsAnotherPlatformAndUnservedAreasCommitTheAddress() {
        loggedIn(STORE);
        Activity bind = start(BindMerchantAccountActivity.class, new Intent());
        // This store has two platforms bound already, so only the other two and the other-platform
        // row are listed.
        assertTrue(texts(bind).contains("万家粮油 | 去绑定 | 新零售通 | 去绑定 | 没有找到您的供应商平台？"));

        Activity account = platform(bind, 2, R.id.bind_layout);
        // The row opens the account screen for the platform it names, with registering offered to
        // users who have no account.
        assertTrue(texts(account).contains("新零售通 | 您的新零售通账号 | 您的新零售通密码 | 显示 | 绑定 | 没有账号？去注册"));
        click(account, R.id.register);
        // Registering on this platform ends on the address-commit screen and closes the account
        // screen, instead of showing success.
        assertEquals(CommitAddressSuccessActivity.class, next(account).getClass());
        assertTrue(account.isFinishing());

        account = platform(bind, 0, R.id.bind_layout);
        click(account, R.id.register);
        Activity done = next(account);
        assertEquals(BindAccountSuccessActivity.class, done.getClass());
        assertTrue(texts(done), texts(done).contains("注册"));
        back(done, bind);
        // Back on the list, only the platform not yet bound remains.
        assertTrue(texts(bind), texts(bind).contains("新零售通 | 去绑定") && !texts(bind).contains("万家粮油"));

        account = platform(bind, 0, R.id.bind_layout);
        type(account, R.id.input_account, "zhang01");
        type(account, R.id.account_password, "secret");
        click(account, R.id.bind_btn);
        done = next(account);
        assertTrue(texts(done).contains("账号绑定成功"));
        back(done, bind);
        // With every platform bound, the list shows its empty text; row 0 then holds the empty
        // layout that leads to naming another platform.
        assertTrue(texts(bind), texts(bind).contains("暂无可绑定的供应商平台"));

        Activity other = platform(bind, 0, R.id.empty_layout);
        assertEquals(BindOtherAccountActivity.class, other.getClass());
        type(other, R.id.input_name, "永辉批发");
        click(other, R.id.wechat_bt);
        type(other, R.id.account_et, "zhang01");
        type(other, R.id.password_et, "secret");
        click(other, R.id.bind_btn);
        assertTrue(texts(next(other)).contains("账号绑定成功"));
        Activity mine = start(MineMerchantListActivity.class, new Intent());
        // My suppliers shows the two earlier accounts, then the three added here in the order they
        // were bound, the named one last.
        assertTrue(texts(mine), texts(mine).contains("鸿发批发 | 利民食品批发 | 万家粮油 | 新零售通 | 永辉批发"));
    }

    @Test public void mySuppliersListsAndEditsTheBoundAccountsAndOpensNearbyShops() {
        GonaActivity home = home(STORE);
        click(home, R.id.home_top_num_mcht_num);
        Activity mine = next(home);
        assertEquals(MineMerchantListActivity.class, mine.getClass());
        // On a store's home screen the counter opens my suppliers, not the bind list a new user
        // gets.
        assertTrue(texts(mine), texts(mine).contains("已绑定的供应商账号 | 鸿发批发 | 利民食品批发 | 添加供应商账号"));

        GridView bound = mine.findViewById(R.id.grid_view);
        // The first card opens the edit screen, showing that account's platform and user name.
        click(bound.getChildAt(0).findViewById(R.id.card_view));
        Activity edit = next(mine);
        assertEquals(ModifyBindAccountActivity.class, edit.getClass());
        assertTrue(texts(edit), texts(edit).contains("鸿发批发 | 13900000001"));
        // Only the password is changed; reopening the same card shows the new password beside the
        // unchanged account.
        type(edit, R.id.account_password, "newpass");
        click(edit, R.id.bind_btn);
        assertEquals(BindAccountSuccessActivity.class, next(edit).getClass());
        click(bound.getChildAt(0).findViewById(R.id.card_view));
        assertTrue(texts(next(mine)).contains("13900000001 | newpass"));

        // The nearby button shows the nearby page, whose list holds three shops; the third opens
        // its detail.
        click(mine, R.id.nearbr_mer_btn);
        RecyclerView nearby = mine.findViewById(R.id.rlv_contain);
        assertEquals(3, nearby.getChildCount());
        click(nearby.getChildAt(2));
        Activity shop = next(mine);
        assertEquals(MerchantDetailActivity.class, shop.getClass());
        assertTrue(texts(shop).contains("万家粮油 | 上海万家粮油有限公司"));
        // Swiped back to my suppliers, a tap on nearby switches the page again.
        ViewPager pages = mine.findViewById(R.id.viewpager);
        // Page 0 is set by hand in place of the swipe, so the button must switch pages again, not
        // only the first time.
        pages.setCurrentItem(0);
        settle();
        click(mine, R.id.nearbr_mer_btn);
        assertEquals(1, pages.getCurrentItem());

        // Routed with true, the my-suppliers link opens MineMerchantActivity, whereas
        // DeepLinkJobsTest routes the same link with false to MineMerchantListActivity.
        DeepLinkRouter.route(RuntimeEnvironment.getApplication(), "hqq://user/merchant/pagination", true);
        Activity shops = next(home);
        assertEquals(MineMerchantActivity.class, shops.getClass());
        click(((RecyclerView) shops.findViewById(R.id.rlv_contain)).getChildAt(1));
        assertTrue(texts(next(shops)).contains("利民食品批发 | 上海利民食品有限公司"));
    }
}
