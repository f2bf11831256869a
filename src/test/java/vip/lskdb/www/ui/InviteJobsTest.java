/*
 * Covers the invitation page reached from the Mine tab's first advert, its share dialog, the
 * invited-friends list, the store QR code screen and the order red-packet share sheet. invitePage
 * and shareOption are the shared steps. The first asserts the route really lands on the invitation
 * page; the second opens the share dialog and taps one option by view id. The WeChat share paths
 * are expected to report a missing client instead of sharing. The order sheet's WeChat option is
 * expected to toast an error code.
 */
package vip.lskdb.www.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static vip.lskdb.www.AppDriver.*;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import vip.lskdb.www.AppTest;
import vip.lskdb.www.GonaActivity;
import vip.lskdb.www.R;
import vip.lskdb.www.backend.StubBackend;
import vip.lskdb.www.ui.activity.IInviteFriendListActivity;
import vip.lskdb.www.ui.activity.ReceiveRedPackageActivity;
import vip.lskdb.www.ui.activity.RecommendRewardActivity;
import vip.lskdb.www.ui.activity.ShareTableActivity2;
import vip.lskdb.www.ui.activity.ShareTableActivity3;
import vip.lskdb.www.utils.DeepLinkRouter;

/** Invite other stores, the friends invited, the store QR code and the share sheets. */
public class InviteJobsTest extends AppTest {

    /** The invitation page as the user reaches it: the Mine tab's advert. */
    static Activity invitePage() {
        GonaActivity home = MineJobsTest.mineTab();
        Activity invite = MineJobsTest.open(home, ((ViewGroup) MineJobsTest.mine(home).findViewById(R.id.ll_adv_contain)).getChildAt(0));
        assertEquals(RecommendRewardActivity.class, invite.getClass());
        return invite;
    }

    /** Taps an option of the invitation page's share dialog. */
    static void shareOption(Activity invite, int option) {
        click(invite, R.id.share);
        // getLatestDialog returns the most recently shown dialog. The share button must therefore
        // be clicked first, with no other dialog opened in between.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(option));
    }

    @Test public void inviteShareToWechatAndTheFriendsInvited() {
        loggedIn(STORE);
        Activity invite = invitePage();
        assertTrue(texts(invite), texts(invite).contains("累计获得红包： | 10.00"));

        // No WeChat client here: the page says so and shares nothing.
        shareOption(invite, R.id.friend_layout);
        assertTrue(toasted("您还没有安装微信"));
        // The error-code toast must not follow the missing-client one, showing this path stops
        // before any share attempt.
        assertFalse(toasted("错误码9"));

        click(invite, R.id.recommend_friends);
        Activity friends = next(invite);
        assertEquals(IInviteFriendListActivity.class, friends.getClass());
        String texts = texts(friends);
        assertTrue(texts, texts.contains("陈家小卖部 | 已认证 | 已完成"));
        assertTrue(texts, texts.contains("刘记超市 | 未认证 | 进行中"));
    }

    /** The gallery decodes the saved file, which needs Robolectric's real graphics. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test public void storeQrCodeIsSavedAndShared() {
        loggedIn(STORE);
        Activity invite = invitePage();
        shareOption(invite, R.id.qrcode_layout);
        Activity qr = next(invite);
        assertEquals(ReceiveRedPackageActivity.class, qr.getClass());
        assertNotNull(((ImageView) qr.findViewById(R.id.red_package_img)).getDrawable());

        click(qr, R.id.save_pic_layout);
        assertTrue(toasted("保存图片成功"));
        // Saving writes into a folder under external storage. Exactly one file there shows the
        // single save made one image.
        String[] saved = new File(Environment.getExternalStorageDirectory(), "Boohee").list();
        assertEquals(1, saved.length);

        click(qr, R.id.share_layout);
        Activity sheet = next(qr);
        assertEquals(ShareTableActivity3.class, sheet.getClass());
        click(sheet, R.id.ll_right_weixin_circle);
        assertTrue(toasted("您还没有安装微信"));
        assertFalse(toasted("错误码9"));
        assertTrue(sheet.isFinishing());
    }

    @Test public void orderShareSheet() {
        loggedIn(STORE);
        String order = StubBackend.placeOrder(STORE, "2", "10001", 2);
        StubBackend.merchantSetsStatus(order, "40"); // received
        GonaActivity home = home();
        // The order is set to received before routing, so its detail page shows the red-packet
        // entry asserted below. The deep link opens that detail without the order list.
        DeepLinkRouter.route(home, "hqq://order/detail?order_id=" + order, false);
        Activity detail = next(home);
        View packet = detail.findViewById(R.id.dfib_red_packet);
        assertEquals(View.VISIBLE, packet.getVisibility());
        click(packet);
        // The red-packet entry opens a dialog, and that dialog's share icon starts the sheet.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_red_packet));
        Activity sheet = next(detail);
        assertEquals(ShareTableActivity2.class, sheet.getClass());
        click(sheet, R.id.ll_left_weixin);
        assertTrue(toasted("错误码9"));
        assertTrue(sheet.isFinishing());
    }
}
