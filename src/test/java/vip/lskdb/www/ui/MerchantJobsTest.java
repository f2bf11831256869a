/*
 * Drives a merchant's shop screen, started straight from an intent with a merchant id and the own
 * tab. It covers the category list, the goods stepper, the reviews tab and the in-shop search.
 * shop, pick and step wrap the repeated actions. pick and step also let queued work run, so the
 * cart bar's totals are current when the next assertion reads the texts. Quantities changed in the
 * shop or its search must show in that shop's bar and in the full cart screen.
 */
package vip.lskdb.www.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vip.lskdb.www.AppDriver.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;

import org.junit.Test;

import vip.lskdb.www.AppTest;
import vip.lskdb.www.R;
import vip.lskdb.www.ui.activity.category.SearchActivity;
import vip.lskdb.www.ui.activity.merchant.MchtSearchActivity;
import vip.lskdb.www.ui.activity.merchant.MerchantDetailActivity;
import vip.lskdb.www.ui.activity.shopcart.ShopCartActivity;

/** A merchant's shop, its reviews and the search inside it. */
public class MerchantJobsTest extends AppTest {

    static Activity shop(String mchtId) {
        return start(MerchantDetailActivity.class, new Intent().putExtra("extra_mcht_id", mchtId).putExtra("extra_tab", "own"));
    }

    /** Taps a row of the shop's category list (groups and the open group's children, top down). */
    static void pick(Activity shop, int row) {
        ExpandableListView list = shop.findViewById(R.id.elv_left_contain);
        // The child is found by its offset from the first visible row, since getChildAt counts
        // only rows on screen. The flat row index serves as both position and id.
        list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, row);
        settle();
    }

    /** Taps + or − on a goods row; the stepper sends the new quantity after its 500 ms pause. */
    static void step(RecyclerView goods, int row, int button) {
        click(goods.getChildAt(row).findViewById(button));
        // 600 ms leaves 100 ms of margin past the stepper's pause. With less, the totals read next
        // would still be the old ones.
        advance(600);
    }

    @Test public void shopShowsCategoriesAndGoodsAndThePlusMinusChangeTheCartAndTheBar() {
        loggedIn(STORE);
        Activity shop = shop("1");
        String t = texts(shop);
        assertTrue(t, t.contains("鸿发批发 | 上海鸿发商贸有限公司 | 好评率100% | 配送成功率100%"));
        assertTrue(t, t.contains("特价专区 | 酒水饮料 | 粮油调味 | 休闲食品 | 可口可乐 | 330ml*24罐"));
        assertTrue(t, t.contains("未选购商品 | 还差1件100.00元起送 | 去购物车"));

        // Row 1 is the second group. Opening it inserts its subcategories below it, so row 3
        // afterwards is the drinking-water subcategory.
        pick(shop, 1);
        assertTrue(texts(shop).contains("酒水饮料 | 碳酸饮料 | 饮用水 | 粮油调味"));
        pick(shop, 3);
        t = texts(shop);
        assertTrue(t, t.contains("农夫山泉饮用天然水") && !t.contains("可口可乐"));
        RecyclerView goods = shop.findViewById(R.id.rlv_right);
        step(goods, 0, R.id.number_choose_increase);
        step(goods, 0, R.id.number_choose_increase);
        step(goods, 0, R.id.number_choose_reduce);
        // Two increases and one decrease leave 2 at ¥28.00. The shop total is 2 × 28.00 = 56.00,
        // and 100.00 − 56.00 = 44.00 is still needed to reach the minimum order.
        assertTrue(texts(shop).contains("¥28.00 | 2"));
        assertTrue(texts(shop).contains("店铺合计：￥56.00 | 还差44.00元起送"));

        click(shop.findViewById(R.id.tv_check_kindred));
        Activity elsewhere = next(shop);
        assertEquals(SearchActivity.class, elsewhere.getClass());
        assertTrue(texts(elsewhere).contains("饮用水"));

        pick(shop, 0);
        assertTrue(texts(shop).contains("可口可乐 | 330ml*24罐 | 特价专区 | ¥45.00"));
        click(shop, R.id.tv_goto_shoping_cart);
        Activity cart = next(shop);
        assertEquals(ShopCartActivity.class, cart.getClass());
        assertTrue(texts(cart), texts(cart).contains("农夫山泉饮用天然水 | 550ml*24瓶 | ¥28.00 | 2"));
    }

    @Test public void reviewsTabCountsTheShopsReviewsAndAShopWithoutShowsTheEmptyView() {
        loggedIn(STORE);
        Activity shop = shop("1");
        assertTrue(texts(shop).contains("订货 | 评价(1)"));
        // Child 1 of the top tab layout is the reviews tab. The pager moving to page 1 confirms
        // the switch.
        click(((ViewGroup) shop.findViewById(R.id.ctl_top)).getChildAt(1));
        assertEquals(1, ((ViewPager) shop.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(texts(shop).contains("送货很快，价格实惠 | 店铺回复：感谢支持"));

        Activity empty = shop("3");
        assertTrue(texts(empty), texts(empty).contains("订货 | 评价(0)") && texts(empty).contains("暂无评价"));
    }

    @Test public void searchInAShopSuggestsFindsAndAddsToTheShopsCart() {
        loggedIn(STORE);
        Activity shop = shop("1");
        click(shop, R.id.stv_search_button);
        Activity search = next(shop);
        assertEquals(MchtSearchActivity.class, search.getClass());
        ((EditText) search.findViewById(R.id.cse_no_write)).setText("可乐");
        settle();
        RecyclerView tips = search.findViewById(R.id.rv_list_terms);
        assertTrue(texts(search).contains("可口可乐"));
        click(tips.getChildAt(0));
        assertTrue(texts(search), texts(search).contains("330ml*24罐 | 特价专区 | ¥45.00 | 可口可乐 | 500ml*24瓶"));

        RecyclerView results = search.findViewById(R.id.rl_search_result);
        // Row 1 of the results is the second product listed, at ¥52.00, so one tap makes the shop
        // total ¥52.00.
        step(results, 1, R.id.number_choose_increase);
        assertTrue(texts(search).contains("¥52.00 | 1"));
        assertTrue(texts(search), texts(search).contains("店铺合计：￥52.00"));
        back(search, shop);
        assertTrue(texts(shop).contains("店铺合计：￥52.00"));
    }
}
