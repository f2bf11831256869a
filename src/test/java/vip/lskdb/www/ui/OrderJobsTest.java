/*
 * Drives the store user's order screens in Robolectric against StubBackend. Orders are placed
 * through the checkout helpers of CheckoutJobsTest, and the merchant side is played by
 * StubBackend.merchantSetsStatus. Each result is checked twice: on screen (texts, toasts, dialogs,
 * started activities) and in the stub's stored order records through status(). The helpers placed,
 * orders, detail, row and tapInDialog are shared by every test. status(0, key) reads the most
 * recently placed order, which is why tests that place several orders read index 0 for the last
 * one. row() reads laid-out RecyclerView children, so the class runs on a screen 1200dp high.
 */
package vip.lskdb.www.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vip.lskdb.www.AppDriver.*;
import static vip.lskdb.www.ui.CheckoutJobsTest.checkout;
import static vip.lskdb.www.ui.CheckoutJobsTest.merchantRow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import vip.lskdb.www.AppTest;
import vip.lskdb.www.R;
import vip.lskdb.www.backend.StubBackend;
import vip.lskdb.www.bean.response.order.OrderInfoBean;
import vip.lskdb.www.ui.activity.ComplaintMerDialogActivity;
import vip.lskdb.www.ui.activity.OrderTraceListActivity;
import vip.lskdb.www.ui.activity.ShareTableActivity2;
import vip.lskdb.www.ui.activity.merchant.MerchantDetailActivity;
import vip.lskdb.www.ui.activity.mine.CommentActivity;
import vip.lskdb.www.ui.activity.mine.MineCommentListActivity;
import vip.lskdb.www.ui.activity.mine.OrderDetailActivity;
import vip.lskdb.www.ui.activity.order.MineOrderListActivity2;
import vip.lskdb.www.ui.activity.order.PayPrepareActivity;
import vip.lskdb.www.ui.activity.order.ProductListActivity;
import vip.lskdb.www.ui.activity.shopcart.ShopCartActivity;
import vip.lskdb.www.widget.NumberChooseView;
import vip.lskdb.www.widget.tablayout.CommonTabLayout;

/** My orders, order detail, complaint, comment, trace, my comments. */
@Config(qualifiers = "h1200dp")
public class OrderJobsTest extends AppTest {

    /** Orders colas from merchant 1 (paid online) or 2 (cash on delivery); returns the order id. */
    static String placed(String mchtId) {
        // Any id other than "2" takes the online-paid path, calling checkout(3, 0). Merchant "2"
        // calls checkout(0, 2) and then clicks pob2 in the first merchant row before submitting.
        boolean cod = mchtId.equals("2");
        Activity place = checkout(cod ? 0 : 3, cod ? 2 : 0);
        if (cod) click(merchantRow(place, 0).findViewById(R.id.pob2));
        // Submits the order. The screen the submission opens is closed at once, so the next test
        // step starts from a clean activity stack.
        click(place, R.id.tv_report_at_time);
        next(place).finish();
        // Reads the id back from the stub instead of the screen; index 0 is the order just placed.
        return status(0, "order_id");
    }

    /**
     * Looks the order up in the stub's list for STORE by its index and returns the field as a
     * string. Index 0 is the newest order: after placing "1" and then "2", index 0 is the second
     * order.
     */
    static String status(int newest, String key) {
        return StubBackend.orders(STORE).get(newest).get(key).getAsString();
    }

    /**
     * The tab extra takes the values these tests use: "all" and "undelivered" here, and
     * "uncomment" on the list the comments screen opens.
     */
    static Activity orders(String tab) {
        return start(MineOrderListActivity2.class, new Intent().putExtra("extra_order_list_detail", tab));
    }

    /**
     * getChildAt counts laid-out children, not adapter positions, so i addresses the i-th row
     * currently on screen.
     */
    static View row(Activity list, int i) {
        return ((RecyclerView) list.findViewById(R.id.rlv_order_list_contain)).getChildAt(i);
    }

    static Activity detail(String orderId) {
        return start(OrderDetailActivity.class, new Intent().putExtra("extra_order_id", orderId));
    }

    /** Delivers an order as the merchant does: accepts, then delivers. */
    static void delivered(String orderId) {
        StubBackend.merchantSetsStatus(orderId, "22");
        StubBackend.merchantSetsStatus(orderId, "36");
    }

    /**
     * Targets only the newest dialog. When a reason list opens a confirm dialog, the next call
     * reaches the confirm dialog.
     */
    static void tapInDialog(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    @Test public void myOrdersTabsAndRowActions() {
        loggedIn(STORE);
        String unpaid = placed("1");
        String cod = placed("2");
        Activity list = orders("all");
        // The tab strip shows counts: 2 orders under all, 1 unpaid, 1 awaiting receipt, and no
        // count for awaiting review.
        assertTrue(texts(list).contains("全部 | 2 | 待付款 | 1 | 待收货 | 1 | 待评价"));
        // Child 1 is the unpaid tab. Only the online-paid order from the first merchant appears
        // there, with 3 items for ¥135.00.
        click(((CommonTabLayout) list.findViewById(R.id.ctl_top)).getChildAt(1));
        assertTrue(texts(list).contains("鸿发批发 | 待付款 | 共3件 | ¥135.00 | 再次购买 | 去支付"));
        assertFalse(texts(list).contains("利民食品批发"));
        // Each click on the same list starts one activity, and next(list) takes them in order:
        // pay, detail (carrying the unpaid id), then cart.
        click(row(list, 0).findViewById(R.id.stv_button_statue));
        assertEquals(PayPrepareActivity.class, next(list).getClass());
        click(row(list, 0));
        assertEquals(unpaid, next(list).getIntent().getStringExtra("extra_order_id"));
        click(row(list, 0).findViewById(R.id.stv_button_again));
        assertEquals(ShopCartActivity.class, next(list).getClass());

        // The user asks to cancel an accepted order, then withdraws the request from the list.
        StubBackend.merchantSetsStatus(cod, "22");
        // Opens the detail of the cash-on-delivery order after the merchant has moved it to "22".
        Activity detail = detail(cod);
        click(detail, R.id.stv_button_statue_value);
        tapInDialog("不想要了");
        tapInDialog("确定");
        // "92" is the status the stub stores once a cancel request with a reason is sent.
        assertEquals("92", status(0, "detail_status"));
        list.finish();
        // A fresh list loads the row with the changed status. On this tab, the row button now asks
        // to withdraw the cancel request.
        list = orders("undelivered");
        click(row(list, 0).findViewById(R.id.stv_button_statue));
        assertTrue(dialogTexts().contains("确定撤销取消订单的申请吗？"));
        tapInDialog("确定");
        // Withdrawing puts the order back to "22", the status it had before the request.
        assertEquals("22", status(0, "detail_status"));
        assertEquals("已撤销取消申请", toast());

        // After "36" the same row button confirms receipt. Confirming stores "40" and opens the
        // comment screen.
        StubBackend.merchantSetsStatus(cod, "36");
        list.finish();
        list = orders("undelivered");
        click(row(list, 0).findViewById(R.id.stv_button_statue));
        tapInDialog("确认收货");
        assertEquals("40", status(0, "detail_status"));
        assertEquals(CommentActivity.class, next(list).getClass());
    }

    /**
     * Builds 12 orders and checks that the list loads them ten at a time.
     */
    @Test public void myOrdersPageByTen() {
        loggedIn(STORE);
        String[] mchts = {"1", "2", "3"};
        // Taps per merchant in the first round. Each later round adds one more tap to each
        // stepper.
        int[] firstTaps = {3, 2, 4};
        NumberChooseView[] plus = new NumberChooseView[3];
        for (int i = 0; i < 3; i++) {
            // The three shop screens stay open, so their steppers remain attached and can be
            // tapped in every round.
            Activity shop = start(MerchantDetailActivity.class, new Intent().putExtra("extra_mcht_id", mchts[i]).putExtra("extra_tab", "own"));
            plus[i] = views(shop.getWindow().getDecorView(), NumberChooseView.class).get(0);
        }
        for (int round = 0; round < 4; round++) {
            // Raises the first stepper on each shop. Round 0 taps 3, 2 and 4 times; rounds 1 to 3
            // tap once each.
            for (int i = 0; i < 3; i++) for (int t = 0; t < (round == 0 ? firstTaps[i] : 1); t++) click(plus[i].findViewById(R.id.number_choose_increase));
            // The steppers send their change only after a delay, so the clock is moved past it
            // before checkout.
            advance(600);
            // Each round's checkout makes one order per merchant. Four rounds times three
            // merchants gives the 12 checked below.
            Activity place = checkout(0, 0);
            click(place, R.id.tv_report_at_time);
            next(place).finish();
        }
        assertEquals(12, StubBackend.orders(STORE).size());
        Activity list = orders("all");
        RecyclerView rows = list.findViewById(R.id.rlv_order_list_contain);
        // Only the first page of 10 rows is loaded at first.
        assertEquals(10, adapterRows(rows));
        // getItemCount includes the load-more row, so the last index is that row. Scrolling to it
        // makes the list request the remaining 2 orders.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        settle();
        assertEquals(12, adapterRows(rows));
    }

    /** Order rows in the list (the load-more row left out). */
    static int adapterRows(RecyclerView rows) {
        // Throws ClassCastException if the list's adapter is not a BaseQuickAdapter.
        return ((com.chad.library.adapter.base.BaseQuickAdapter) rows.getAdapter()).getData().size();
    }

    /**
     * Opens the details of two waiting cash-on-delivery orders before the merchant answers, so
     * both screens must learn the new status by themselves.
     */
    @Test public void detailWaitingForMerchantPollsItsStatus() {
        loggedIn(STORE);
        String accepted = placed("2");
        String refused = placed("2");
        assertTrue(texts(detail(accepted)).contains("等待商家接单"));
        detail(refused);
        StubBackend.merchantSetsStatus(accepted, "22");
        // "912" is the status given to the second order. Its screen later shows the dialog saying
        // the merchant cannot take the order.
        StubBackend.merchantSetsStatus(refused, "912");
        // The screens ask again every 15 s.
        String dialogs = "";
        Dialog notAccepted = null;
        // Waits up to 20 s of real time, running the looper on each pass, until both the refusal
        // dialog and the accepted text have shown.
        for (long end = System.currentTimeMillis() + 20000; (notAccepted == null || !dialogs.contains("商家已接单")) && System.currentTimeMillis() < end; ) {
            settle();
            // The text is rebuilt on each pass, so it only holds dialogs that are still showing.
            dialogs = "";
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (!d.isShowing()) continue;
                dialogs += texts(d.getWindow().getDecorView()) + " / ";
                if (texts(d.getWindow().getDecorView()).contains("商家暂时无法接单")) notAccepted = d;
            }
        }
        // On failure the message lists every showing dialog's text.
        assertTrue(dialogs, dialogs.contains("商家已接单 | 我知道了"));
        // The reorder button on the refusal dialog puts the order's line back in the cart: the
        // cola at ¥43.50, quantity 2.
        tap(notAccepted.getWindow().getDecorView(), "重新下单");
        assertTrue(texts(CheckoutJobsTest.cart()).contains("可口可乐 | 330ml*24罐 | 最低价 | ¥43.50 | 2"));
    }

    @Test public void detailCancelRevokePostponeRefuseCallGoodsAndBuyAgain() {
        loggedIn(STORE);
        String id = placed("2");
        StubBackend.merchantSetsStatus(id, "22");
        Activity detail = detail(id);
        // After "22" the detail shows the accepted state and a delivery within 4 hours of
        // ordering.
        assertTrue(texts(detail).contains("商家已接单 | 下单后4小时送达"));
        click(detail, R.id.stv_button_statue_value);
        tapInDialog("确定");
        // Confirming without a reason only shows a toast and leaves the dialog open, so a reason
        // is picked next and the dialog confirmed again.
        assertEquals("请选择取消原因", toast());
        tapInDialog("地址填错了");
        tapInDialog("确定");
        assertTrue(texts(detail).contains("取消待确认 | 原因：地址填错了"));
        // This button withdraws the cancel request, which brings the status back to "22".
        click(detail, R.id.stv_button_go_statue);
        tapInDialog("确定");
        assertEquals("22", status(0, "detail_status"));

        StubBackend.merchantSetsStatus(id, "36");
        detail.finish();
        detail = detail(id);
        // After delivery, receipt is confirmed automatically in 6 days 23 hours. The button below
        // adds 3 days, to 9 days 23 hours.
        assertTrue(texts(detail).contains("已送达 | 6天23小时后确认收货"));
        click(detail, R.id.stv_button_statue_value);
        tapInDialog("确定");
        assertTrue(texts(detail).contains("已送达 | 9天23小时后确认收货"));
        // Refusing the goods with a reason stores "911" and shows the order as cancelled.
        click(detail, R.id.stv_button_statue_refuse);
        tapInDialog("商品选错了");
        tapInDialog("确定");
        assertEquals("911", status(0, "detail_status"));
        assertTrue(texts(detail).contains("订单已取消"));

        click(detail, R.id.connect_mer);
        tapInDialog("呼叫");
        // Calling the merchant starts a dial intent whose data is a tel: URI with the merchant's
        // number.
        assertEquals("tel:02150000002", shadowOf(detail).getNextStartedActivity().getDataString());
        click(detail, R.id.sku_layout);
        Activity goods = next(detail);
        assertEquals(ProductListActivity.class, goods.getClass());
        // The goods screen lists the ordered line with its price and quantity.
        assertTrue(texts(goods).contains("可口可乐 | 330ml*24罐 | ¥43.50 | x2"));
        click(detail, R.id.stv_button_go_buy_again);
        assertEquals(ShopCartActivity.class, next(detail).getClass());
    }

    /**
     * Places an online-paid order, which opens with a pay countdown.
     */
    @Test public void aCancelledUnpaidOrderStopsItsPayCountdown() {
        loggedIn(STORE);
        Activity detail = detail(placed("1"));
        assertTrue(texts(detail).contains("等待付款"));
        click(detail, R.id.stv_button_statue_value);
        tapInDialog("地址填错了");
        tapInDialog("确定");
        assertTrue(texts(detail).contains("订单已取消"));
        // Moves the clock 901 s (15 min 1 s) ahead. The cancelled text must still show afterwards.
        advance(901_000);
        assertTrue(texts(detail).contains("订单已取消"));
    }

    @Test public void complaintAfterMerchantCancelled() {
        loggedIn(STORE);
        String id = placed("2");
        StubBackend.merchantSetsStatus(id, "22");
        // "82" is set by the merchant after accepting. Agreeing on the detail screen turns it into
        // "821".
        StubBackend.merchantSetsStatus(id, "82");
        Activity detail = detail(id);
        click(detail, R.id.stv_button_go_statue);
        tapInDialog("同意");
        assertEquals("821", status(0, "detail_status"));
        click(withText(detail.getWindow().getDecorView(), "投诉商家"));
        Activity complaint = next(detail);
        assertEquals(ComplaintMerDialogActivity.class, complaint.getClass());
        click(complaint, R.id.complaint_tv);
        // An empty complaint is refused with a toast and the screen stays open.
        assertEquals("请填写投诉建议", toast());
        ((EditText) complaint.findViewById(R.id.input_et)).setText("说好的货没送");
        click(complaint, R.id.complaint_tv);
        assertTrue(complaint.isFinishing());
        assertEquals("1", status(0, "is_complaint"));
        // withText returns null once the complaint link has gone from the detail screen.
        assertEquals(null, withText(detail.getWindow().getDecorView(), "投诉商家"));
    }

    @Test public void commentAfterReceiptAndShare() {
        loggedIn(STORE);
        String id = placed("2");
        delivered(id);
        Activity detail = detail(id);
        // On a delivered order this button leads to confirming receipt. Confirming opens the
        // comment screen.
        click(detail, R.id.stv_button_go_buy_again);
        tapInDialog("确认收货");
        Activity comment = next(detail);
        click(comment, R.id.stv_next);
        // Submitting before both ratings are set only shows a toast.
        assertEquals("请为商品和服务打分", toast());
        // The rating bars' child views are the stars. The last child gives the top rating; the one
        // before it gives one less.
        List<View> product = views(comment.findViewById(R.id.com_rat_bar_product), View.class), service = views(comment.findViewById(R.id.com_rat_bar_service), View.class);
        click(product.get(product.size() - 1));
        click(service.get(service.size() - 2));
        ((EditText) comment.findViewById(R.id.input_et)).setText("送货很快");
        // With the store review set to "2", submitting shows the not-verified dialog and leaves
        // the comment screen open. Setting "1" lets the next submit through.
        StubBackend.reviewStore(STORE, "2");
        click(comment, R.id.stv_next);
        assertTrue(dialogTexts().contains("您的店铺信息尚未认证，认证通过后即可操作"));
        tapInDialog("我知道了");
        StubBackend.reviewStore(STORE, "1");
        click(comment, R.id.stv_next);
        assertTrue(comment.isFinishing());
        // A submitted comment stores "50", and the detail screen, still open, shows the order as
        // reviewed.
        assertEquals("50", status(0, "detail_status"));
        assertTrue(texts(detail).contains("已评价"));

        click(detail, R.id.dfib_red_packet);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_red_packet));
        Activity share = next(detail);
        assertEquals(ShareTableActivity2.class, share.getClass());
        // Sharing to WeChat ends in a toast beginning with the error-code label.
        click(share, R.id.ll_left_weixin);
        assertTrue(toast().startsWith("错误码"));
    }

    @Test public void traceListsStatusChanges() {
        loggedIn(STORE);
        String id = placed("2");
        delivered(id);
        Activity detail = detail(id);
        click(detail, R.id.detail_click_layout);
        Activity trace = next(detail);
        assertEquals(OrderTraceListActivity.class, trace.getClass());
        String texts = texts(trace);
        // Newest entries come first: the merchant's action is listed above the order being
        // submitted.
        assertTrue(texts, texts.indexOf("商家操作") < texts.indexOf("订单已提交"));
        // A placed order the merchant accepted and then delivered shows three trace entries.
        assertEquals(3, ((RecyclerView) trace.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
    }

    @Test public void myCommentsAndTheUncommentedBanner() {
        loggedIn(STORE);
        // Two delivered orders: the first gets a full comment, the second only confirmed receipt,
        // so exactly one is left unreviewed.
        String rated = placed("2"), waiting = placed("2");
        delivered(rated);
        delivered(waiting);
        Activity detail = detail(rated);
        click(detail, R.id.stv_button_go_buy_again);
        tapInDialog("确认收货");
        Activity comment = next(detail);
        List<View> product = views(comment.findViewById(R.id.com_rat_bar_product), View.class), service = views(comment.findViewById(R.id.com_rat_bar_service), View.class);
        click(product.get(product.size() - 1));
        click(service.get(service.size() - 1));
        ((EditText) comment.findViewById(R.id.input_et)).setText("货真价实");
        click(comment, R.id.stv_next);
        // Receipt of the second order is confirmed from its own detail screen, and its comment
        // screen is left without submitting.
        click(detail(waiting), R.id.stv_button_go_buy_again);
        tapInDialog("确认收货");

        Activity mine = start(MineCommentListActivity.class, new Intent());
        // The banner counts the one unreviewed order; below it the first order's merchant and
        // comment text appear.
        assertTrue(texts(mine).contains("你有1个订单还没评价哦~"));
        assertTrue(texts(mine).contains("利民食品批发"));
        assertTrue(texts(mine).contains("货真价实"));
        click(mine, R.id.goto_comment);
        Activity uncommented = next(mine);
        assertEquals("uncomment", uncommented.getIntent().getStringExtra("extra_order_list_detail"));
        assertTrue(texts(uncommented).contains("待评价 | 共2件"));
        click(row(uncommented, 0).findViewById(R.id.stv_button_statue));
        // On the awaiting-review tab the row button opens the comment screen with the order as an
        // OrderInfoBean extra, here the unreviewed one.
        assertEquals(waiting, ((OrderInfoBean) next(uncommented).getIntent().getSerializableExtra("extra_order_info")).getOrder_id());
    }
}
