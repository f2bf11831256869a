/*
 * Tests the Mine tab and the screens it leads to, and supplies the navigation helpers other test
 * classes reuse. mineTab loads home, checks nothing opened over it, then taps the fourth bottom
 * tab. mine finds the tab's page through the fragment manager, and open and openText click a view
 * or a text and return the next started activity. Tests cover the header for guests, new stores
 * and authenticated stores, and each grid cell's target. They also cover message paging, the read
 * state shown by the icon's resource id, and the red-packet lists including expired ones.
 */
package vip.lskdb.www.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vip.lskdb.www.AppDriver.*;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;

import vip.lskdb.www.AppTest;
import vip.lskdb.www.GonaActivity;
import vip.lskdb.www.R;
import vip.lskdb.www.ui.activity.BindMerchantAccountActivity;
import vip.lskdb.www.ui.activity.MineMerchantListActivity;
import vip.lskdb.www.ui.activity.RecommendRewardActivity;
import vip.lskdb.www.ui.activity.StoreCommentDialogActivity;
import vip.lskdb.www.ui.activity.mine.AuthenticationActivity;
import vip.lskdb.www.ui.activity.mine.LoginActivity;
import vip.lskdb.www.ui.activity.mine.MessageActivity;
import vip.lskdb.www.ui.activity.mine.MineCommentListActivity;
import vip.lskdb.www.ui.activity.mine.MineRedPacketListActivity;
import vip.lskdb.www.ui.activity.mine.SettingActivity;
import vip.lskdb.www.ui.activity.order.InvalidRedPacketListActivity;
import vip.lskdb.www.ui.activity.order.MineOrderListActivity2;
import vip.lskdb.www.ui.activity.product.ProductDetailActivity2;
import vip.lskdb.www.ui.fragment.MineFragment;
import vip.lskdb.www.utils.DeepLinkRouter;

/** The Mine tab, the message centre and my red packets. */
public class MineJobsTest extends AppTest {

    /** The launcher after the splash, on the Mine tab as the user taps it. */
    static GonaActivity mineTab() {
        GonaActivity home = home();
        // Nothing may have been started over home. A guide or pop-up here would swallow the screen
        // the caller expects next.
        assertNull(next(home));
        // Index 3 is the fourth bottom tab, whose fragment mine looks up.
        click(((ViewGroup) home.findViewById(R.id.bottom_tab_layout)).getChildAt(3));
        return home;
    }

    /** Clicks and returns the screen the app opened. */
    static Activity open(GonaActivity home, View view) {
        click(view);
        return next(home);
    }

    /** A menu cell or shortcut opens its screen; the menu ignores taps within 2 s (wall clock) of the last. */
    static Activity openText(GonaActivity home, String text) {
        // The guard reads real time, so advancing Robolectric's scheduler would not clear it. The
        // 2.1 s sleep leaves 0.1 s of margin and is paid on every call.
        sleep(2100);
        tap(mine(home), text);
        return next(home);
    }

    /** The Mine tab's page. */
    static View mine(GonaActivity home) {
        // The page is found by fragment type rather than by id or position, and the lookup fails
        // outright if the tab was never created.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) return f.getView();
        throw new AssertionError("no Mine tab");
    }

    @Test public void mineTabShowsTheStoreAndEachCellOpensItsScreen() {
        loggedIn(STORE);
        GonaActivity home = mineTab();
        String texts = texts(home);
        assertTrue(texts, texts.contains("张记便利店 | 已认证 | 超过全国"));
        assertTrue(texts, texts.contains("省了0.00元 | 您加入零售开店宝的41天里，比价后共下了0单"));
        assertTrue(texts, texts.contains("待付款 | 待收货 | 待评价 | 门店认证 | 已认证 | > | 我的供应商 | 2家"));

        assertEquals(AuthenticationActivity.class, openText(home, "门店认证").getClass());
        assertEquals(MineMerchantListActivity.class, openText(home, "我的供应商").getClass());
        assertEquals(MessageActivity.class, openText(home, "消息中心").getClass());
        assertEquals(StoreCommentDialogActivity.class, openText(home, "给我们评分").getClass());
        assertTrue(texts(home).contains("给我们评分 | >"));
        assertEquals(SettingActivity.class, openText(home, "设置").getClass());
        Activity orders = openText(home, "待收货");
        assertEquals("undelivered", orders.getIntent().getStringExtra("extra_order_list_detail"));
        // The order header row passes "all" as its list filter, unlike the awaiting-delivery cell
        // above.
        assertEquals("all", open(home, mine(home).findViewById(R.id.rl_order_top)).getIntent().getStringExtra("extra_order_list_detail"));
        assertEquals(RecommendRewardActivity.class, open(home, ((ViewGroup) mine(home).findViewById(R.id.ll_adv_contain)).getChildAt(0)).getClass());
        // The icon acts on the page.money numbers that tapping the tab asked for.
        assertEquals(MessageActivity.class, open(home, mine(home).findViewById(R.id.iv_message)).getClass());
        // For an authenticated store, tapping the header starts no screen.
        assertNull(open(home, mine(home).findViewById(R.id.rl_already_login)));

        // The cells the app leaves out of the grid are reached by their links (ads, banners).
        DeepLinkRouter.route(home, "hqq://user/comments", false);
        assertEquals(MineCommentListActivity.class, next(home).getClass());
        DeepLinkRouter.route(home, "hqq://user/redpacket", false);
        assertEquals(MineRedPacketListActivity.class, next(home).getClass());
    }

    @Test public void headerAndMessageIconFollowTheUsersState() {
        GonaActivity home = home();
        // The fresh install's guide is consumed here, so the later next calls return only what the
        // tab opens.
        next(home); // the guide of a fresh install
        click(((ViewGroup) home.findViewById(R.id.bottom_tab_layout)).getChildAt(3));
        assertTrue(texts(home), texts(home).contains("登录/注册"));
        Activity login = open(home, mine(home).findViewById(R.id.tv_not_login));
        assertEquals(LoginActivity.class, login.getClass());

        // The number logged in has neither authentication nor a supplier, which the two redirects
        // below rely on.
        logIn(login, "13900000012");
        click(((ViewGroup) home.findViewById(R.id.bottom_tab_layout)).getChildAt(3));
        // A store not yet authenticated is sent to authenticate on the tab and from the header.
        assertEquals(AuthenticationActivity.class, next(home).getClass());
        assertTrue(texts(home), texts(home).contains("未认证"));
        assertEquals(AuthenticationActivity.class, open(home, mine(home).findViewById(R.id.rl_already_login)).getClass());
        // No supplier yet: the message icon asks to bind one.
        assertEquals(BindMerchantAccountActivity.class, open(home, mine(home).findViewById(R.id.iv_message)).getClass());
        assertTrue(toasted("您目前还没有供应商\n快去添加吧"));
    }

    @Test public void messagesArePagedAndOpenTheirProducts() {
        loggedIn(STORE);
        GonaActivity home = mineTab();
        assertEquals(R.mipmap.ic_message_new, messageIcon(home)); // unread messages
        Activity messages = open(home, mine(home).findViewById(R.id.iv_message));
        assertEquals(R.mipmap.ic_no_message_new, messageIcon(home)); // all read now
        RecyclerView list = messages.findViewById(R.id.rlv_message);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page holds 10 messages. The load at the list's end adds one more, for 11.
        assertEquals(10, adapter.getData().size());
        // Newest first: today's leads. A sold-out product stays shut; another opens its detail.
        assertTrue(texts(row(list, 0)), texts(row(list, 0)).contains("可口可乐 | 330ml*24罐 | ¥43.50 | 利民食品批发"));
        assertTrue(texts(row(list, 1)), texts(row(list, 1)).contains("康师傅3+2苏打夹心饼干 | 125g*24包 | ¥29.00 | 已售罄 | 利民食品批发"));
        tap(row(list, 1), "康师傅3+2苏打夹心饼干");
        // A sold-out product's row starts nothing, so next returns null.
        assertNull(next(messages));
        tap(row(list, 0), "可口可乐");
        assertEquals(ProductDetailActivity2.class, next(messages).getClass());
        // Scrolling to the end loads the next page.
        list.scrollToPosition(adapter.getItemCount() - 1);
        advance(100);
        assertEquals(11, adapter.getData().size());
    }

    /**
     * Reads which mipmap the message icon was created from, through Robolectric's drawable shadow,
     * so tests compare resource ids instead of images.
     */
    static int messageIcon(GonaActivity home) {
        return shadowOf(((ImageView) mine(home).findViewById(R.id.iv_message)).getDrawable()).getCreatedFromResId();
    }

    @Test public void redPacketsAndTheExpiredOnes() {
        loggedIn(STORE);
        GonaActivity home = home();
        DeepLinkRouter.route(home, "hqq://user/redpacket", false);
        Activity packets = next(home);
        // The seed store's packets have all expired.
        assertTrue(texts(packets), texts(packets).contains("暂无红包"));
        // The expired-packets link is tapped by its text searched across the whole window.
        tap(packets.getWindow().getDecorView(), "查看已失效红包");
        Activity expired = next(packets);
        assertEquals(InvalidRedPacketListActivity.class, expired.getClass());
        String texts = texts(expired);
        assertTrue(texts, texts.contains("满100元可用"));
        assertTrue(texts, texts.contains("满300元可用"));
    }

    @Test public void aNewStoresRedPackets() {
        loggedIn("13900000012");
        // Started directly with an empty intent rather than by deep link. The store is new, so its
        // packets are still valid and the expired list is empty.
        Activity packets = start(MineRedPacketListActivity.class, new android.content.Intent());
        String texts = texts(packets);
        assertTrue(texts, texts.contains("满100元可用"));
        tap(packets.getWindow().getDecorView(), "查看已失效红包");
        assertTrue(texts(next(packets)).contains("暂无失效红包"));
    }
}
