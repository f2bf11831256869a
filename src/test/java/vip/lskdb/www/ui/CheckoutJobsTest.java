/*
 * Walks the order flow against StubBackend's seed store and two merchants. It fills the cart from
 * shop pages, checks the cart's minimum-order rules, places orders with per-merchant pay methods,
 * memos and red packets, and exercises the pay page. shopAdds, cart and checkout build the state
 * each test starts from; order and field read STORE's orders as StubBackend recorded them, by
 * position. The tall h1200dp screen keeps rows laid out, so RecyclerView children such as
 * merchantRow exist to be clicked. Prices follow from the shop comment, e.g. three colas at
 * merchant 1 cost 3 × 45 = 135.
 */
package vip.lskdb.www.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vip.lskdb.www.AppDriver.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;


import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import pay.sdk.PaySdk;
import vip.lskdb.www.AppTest;
import vip.lskdb.www.R;
import vip.lskdb.www.backend.StubBackend;
import vip.lskdb.www.ui.activity.merchant.MerchantDetailActivity;
import vip.lskdb.www.ui.activity.order.InvalidRedPacketListActivity;
import vip.lskdb.www.ui.activity.order.MineOrderListActivity2;
import vip.lskdb.www.ui.activity.order.PayPrepareActivity;
import vip.lskdb.www.ui.activity.order.PlaceOrderActivity;
import vip.lskdb.www.ui.activity.order.RedPacketUseListActivity;
import vip.lskdb.www.ui.activity.shopcart.ShopCartActivity;
import vip.lskdb.www.widget.NumberChooseView;
import vip.lskdb.www.widget.tablayout.CommonTabLayout;

/** Cart, place an order, red packets at checkout, pay. The seed store orders from merchants 1 (min ¥100) and 2 (min ¥50). */
@Config(qualifiers = "h1200dp")
public class CheckoutJobsTest extends AppTest {

    /** In a merchant's shop, taps "+" on the first goods row (cola: ¥45 at 1, ¥43.50 at 2) as often as given. */
    static void shopAdds(String mchtId, int taps) {
        Activity shop = start(MerchantDetailActivity.class, new Intent().putExtra("extra_mcht_id", mchtId).putExtra("extra_tab", "own"));
        // The first NumberChooseView in the window is the counter of the first goods row.
        View plus = views(shop.getWindow().getDecorView(), NumberChooseView.class).get(0).findViewById(R.id.number_choose_increase);
        for (int i = 0; i < taps; i++) click(plus);
        // Moves the clock 600 ms so the pending quantity change goes out before the shop closes.
        advance(600);
        shop.finish();
    }

    static Activity cart() {
        return start(ShopCartActivity.class, new Intent().putExtra("extra_shop_cart_select_type", "own"));
    }

    /** Fills the cart from the shops and checks out: the order confirmation screen. */
    static Activity checkout(int colasAt1, int colasAt2) {
        // A count of 0 skips that merchant's shop entirely.
        if (colasAt1 > 0) shopAdds("1", colasAt1);
        if (colasAt2 > 0) shopAdds("2", colasAt2);
        Activity cart = cart();
        click(cart, R.id.tv_goto_pay);
        Activity place = next(cart);
        assertEquals(PlaceOrderActivity.class, place.getClass());
        return place;
    }

    static View merchantRow(Activity place, int i) {
        // getChildAt only sees rows that are laid out, which the tall screen config ensures.
        return ((RecyclerView) place.findViewById(R.id.rlv_contain)).getChildAt(i);
    }

    static JsonObject order(int newest) {
        return StubBackend.orders(STORE).get(newest);
    }

    static String field(int newest, String key) {
        return order(newest).get(key).getAsString();
    }

    /**
     * One cola at merchant 1 is ¥45, short of its ¥100 minimum by 55.00. Two at merchant 2 are
     * 87.00, at least 50. With one merchant short, the pay button is disabled.
     */
    @Test public void cartShowsMerchantsAndMinimumAndChecksOut() {
        loggedIn(STORE);
        shopAdds("1", 1);
        shopAdds("2", 2);
        Activity cart = cart();
        assertTrue(texts(cart).contains("鸿发批发 | > | 满100元起送 | 还差55.00元起送"));
        assertTrue(texts(cart).contains("利民食品批发 | > | 满50元起送 | 已满足起送条件"));
        assertFalse(cart.findViewById(R.id.tv_goto_pay).isEnabled());
        assertTrue(texts(cart), texts(cart).contains("有1家供应商的商品未满足配送条件或已失效"));

        View plus = views(cart.getWindow().getDecorView(), NumberChooseView.class).get(0).findViewById(R.id.number_choose_increase);
        // Two more taps make three colas at merchant 1: 135 plus merchant 2's 87 gives 222.00
        // after the recalculation.
        click(plus);
        click(plus);
        advance(600);
        click(cart, R.id.tv_calculate_price_again);
        assertTrue(texts(cart).contains("合计： | ￥222.00"));
        assertTrue(texts(cart).contains("鸿发批发 | > | 满100元起送 | 已满足起送条件"));

        CommonTabLayout tabs = cart.findViewById(R.id.scstl_tab);
        // The second tab shows merchant 2 alone.
        click(tabs.getChildAt(1));
        assertTrue(texts(cart).contains("利民食品批发 | > | 满50元起送 | 已满足起送条件 | 可口可乐 | 330ml*24罐 | 最低价 | ¥43.50 | 5"));
        assertFalse(texts(cart).contains("鸿发批发"));
        click(tabs.getChildAt(0));

        View merchant2 = withText(cart.getWindow().getDecorView(), "利民食品批发");
        while (merchant2.findViewById(R.id.iv_select_icon) == null) merchant2 = (View) merchant2.getParent();
        click(merchant2.findViewById(R.id.iv_select_icon));
        // Deselecting merchant 2 leaves 135.00, and only merchant 1 goes through to the order
        // screen.
        assertTrue(texts(cart).contains("合计： | ￥135.00"));
        click(cart, R.id.tv_goto_pay);
        Activity place = next(cart);
        assertEquals(PlaceOrderActivity.class, place.getClass());
        assertTrue(texts(place).contains("鸿发批发"));
        assertFalse(texts(place).contains("利民食品批发"));
    }

    @Test public void cartClearsInvalidItemsAndDeletes() {
        loggedIn(STORE);
        shopAdds("1", 3);
        shopAdds("2", 2);
        // Stock 0 for goods 10001 at merchant 2 makes its cart line invalid, so it is shown under
        // 失效商品 as sold out.
        StubBackend.setInventory("2", "10001", 0);
        Activity cart = cart();
        assertTrue(texts(cart).contains("失效商品 | 清空失效商品 | 可口可乐 | 330ml*24罐 | ¥43.50 | 已售罄"));
        // Clears the invalid goods; the cart is reopened to read the refreshed state.
        click(cart, R.id.stv_out_of_stock);
        cart.finish();
        cart = cart();
        assertFalse(texts(cart).contains("失效商品"));
        assertTrue(texts(cart).contains("鸿发批发"));

        // Edit mode, select the line, delete all and confirm with 是; the reopened cart must be
        // empty.
        tap(cart.getWindow().getDecorView(), "编辑");
        click(cart, R.id.iv_child_select_icon);
        click(cart, R.id.tv_delete_all);
        clickInDialog("是");
        cart.finish();
        assertTrue(texts(cart()).contains("购物车还是空的"));
    }

    @Test public void placeOrderWithPayMethodAndMemoPerMerchant() {
        loggedIn(STORE);
        // A ¥5 packet usable from ¥100, as the packet list shows in
        // redPacketChosenAtCheckoutIsApplied.
        StubBackend.givePacket(STORE, "5", "100");
        Activity place = checkout(3, 2);
        assertTrue(texts(place).contains("张记便利店 | 13900000001 | 上海市浦东新区张江路88号"));
        View second = merchantRow(place, 1);
        // Merchant 2 adds ¥5.00 freight.
        assertTrue(texts(second), texts(second).contains("运费：+ ¥5.00"));
        ((EditText) second.findViewById(R.id.et_remark_text)).setText("下午送");
        click(second.findViewById(R.id.pob2));
        // pob2 sets merchant 2 to cash on delivery: 87 + 5 freight = 92.00 on receipt, with
        // merchant 1's 135.00 paid online.
        assertTrue(texts(place).contains("货到付款￥92.00+在线支付￥135.00"));
        click(place, R.id.tv_report_at_time);

        // Position 0 is the cash-on-delivery order with its memo and status 20. Position 1 is the
        // online one at 10, the status an online order keeps until paid, as
        // payAnswersUnpaidUntilPaid shows.
        assertEquals("onreceipt", field(0, "pay_method"));
        assertEquals("下午送", field(0, "memo"));
        assertEquals("20", field(0, "detail_status"));
        assertEquals("online", field(1, "pay_method"));
        assertEquals("10", field(1, "detail_status"));
        // Placing the order empties the cart.
        assertTrue(texts(cart()).contains("购物车还是空的"));
        Activity pay = next(place);
        assertEquals(PayPrepareActivity.class, pay.getClass());
        // The pay page covers only the online part, 135.00.
        assertTrue(texts(pay).contains("¥135.00"));
    }

    @Test public void placeOrderErrorsShowTheirDialogs() {
        loggedIn(STORE);
        Activity place = checkout(3, 0);
        // With review state "2" the order is refused with the certification dialog; with "1" it
        // goes on.
        StubBackend.reviewStore(STORE, "2");
        click(place, R.id.tv_report_at_time);
        assertTrue(dialogTexts().contains("店铺认证通过后才能下单"));
        clickInDialog("再看看");

        StubBackend.reviewStore(STORE, "1");
        // Stock 2 at merchant 1 is below the 3 colas ordered, so the order is rejected with the
        // return-home dialog and none is recorded.
        StubBackend.setInventory("1", "10001", 2);
        click(place, R.id.tv_report_at_time);
        assertTrue(dialogTexts().contains("订单信息有误，请返回首页重新下单"));
        assertTrue(StubBackend.orders(STORE).isEmpty());
        clickInDialog("返回首页");
        assertTrue(place.isFinishing());
    }

    @Test public void redPacketChosenAtCheckoutIsApplied() {
        loggedIn(STORE);
        StubBackend.givePacket(STORE, "5", "100");
        // The ¥10 packet needs ¥300, so with 135 in the order only the ¥5 one is usable.
        StubBackend.givePacket(STORE, "10", "300");
        Activity place = checkout(3, 0);
        assertTrue(texts(place).contains("红包 | 1个可用"));
        click(place, R.id.rl_red_packet_content);
        Activity packets = next(place);
        assertEquals(RedPacketUseListActivity.class, packets.getClass());
        assertTrue(texts(packets).contains("可用红包(1) | 5 | 满100元可用"));
        assertTrue(texts(packets).contains("不可用红包(1) | 10 | 满300元可用 | 在线支付满300元可用"));
        // The bottom bar leads to the list of unusable packets.
        click(packets, R.id.rl_bottom_contain);
        assertEquals(InvalidRedPacketListActivity.class, next(packets).getClass());

        // Picks the packet at child index 1, and returnResult carries it back to the order screen.
        click(((RecyclerView) packets.findViewById(R.id.rlv_red_packet_contain)).getChildAt(1));
        returnResult(packets, place);
        // 135 − 5 = 130.00 online.
        assertTrue(texts(place).contains("减¥5 | 合计： | ￥130.00 | (已优惠¥5) | 在线支付￥130.00"));
        click(place, R.id.tv_report_at_time);
        // The recorded order keeps the coupon 5.00 and the amount 130.00.
        assertEquals("5.00", field(0, "coupon_amount"));
        assertEquals("130.00", field(0, "amount"));
    }

    @Test public void payAnswersUnpaidUntilPaid() {
        loggedIn(STORE);
        Activity place = checkout(3, 0);
        click(place, R.id.tv_report_at_time);
        Activity pay = next(place);
        assertTrue(texts(pay).contains("订单提交成功 | 请在15分钟内完成支付 | 14:59 | 支付金额： | ¥135.00"));

        // With no method chosen the pay button only shows a toast.
        click(pay, R.id.tv_go_pay);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // Child 1 of the pay list picks a method; this first attempt fails and the order stays at
        // 10.
        click(((RecyclerView) pay.findViewById(R.id.rlv_pay_list)).getChildAt(1));
        click(pay, R.id.tv_go_pay);
        // Advancing by PaySdk.PAY_SCREEN_MS lets the pay screen finish and answer.
        advance(PaySdk.PAY_SCREEN_MS);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("10", field(0, "detail_status"));

        PaySdk.answerNextPaid();
        click(pay, R.id.tv_go_pay);
        // markPaid records the payment before the clock moves, so the status read after the pay
        // screen sees 20.
        StubBackend.markPaid(field(0, "order_id"));
        advance(PaySdk.PAY_SCREEN_MS);
        // 本次下单3个商品 counts the three colas.
        assertTrue(texts(pay).contains("支付成功 | 商家接单后将尽快为您送货 | 本次下单3个商品"));
        assertEquals("20", field(0, "detail_status"));
    }

    @Test public void payPageReportsCashOnDeliveryAndTimesOut() {
        loggedIn(STORE);
        Activity place = checkout(0, 2);
        // Two colas at merchant 2 paid on delivery need no payment, so the submitted page opens
        // directly.
        click(merchantRow(place, 0).findViewById(R.id.pob2));
        click(place, R.id.tv_report_at_time);
        assertTrue(texts(next(place)).contains("订单已提交 | 商家接单后将尽快为您送货"));

        place = checkout(3, 0);
        click(place, R.id.tv_report_at_time);
        Activity pay = next(place);
        // 900000 ms is 15 minutes, the pay window, so the timeout dialog must appear.
        advance(900000);
        assertTrue(dialogTexts().contains("订单超时 | 订单支付已超时，请重新下单"));
        clickInDialog("我知道了");
        // Acknowledging the timeout opens the order list.
        assertEquals(MineOrderListActivity2.class, next(pay).getClass());

        // A prepay that fails (the order is unknown) does not hold the user: back closes the page.
        Activity failed = start(PayPrepareActivity.class, new Intent().putExtra("extra_order_id", "0"));
        assertTrue(toasted("订单不存在"));
        failed.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(failed.isFinishing());
    }
}
