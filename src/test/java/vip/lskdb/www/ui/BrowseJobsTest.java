/*
 * Drives the category and search screens against StubBackend's seed catalogue through AppDriver's
 * click, row, next and texts helpers. rows counts a list's entries from its BaseQuickAdapter data,
 * so header, footer and load-more views are not counted. The first test filters categories on the
 * home tab and opens search from a category and from a brand. The second types a term, picks a
 * suggestion, pages, filters through the popup and follows the bottom links.
 */
package vip.lskdb.www.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static vip.lskdb.www.AppDriver.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import vip.lskdb.www.AppTest;
import vip.lskdb.www.GonaActivity;
import vip.lskdb.www.R;
import vip.lskdb.www.ui.activity.category.CategoryActivity;
import vip.lskdb.www.ui.activity.category.SearchActivity;
import vip.lskdb.www.ui.activity.product.ProductDetailActivity2;
import vip.lskdb.www.ui.activity.shopcart.ShopCartActivity;
import vip.lskdb.www.ui.factory.FragmentFactory;

/** Categories and search. */
public class BrowseJobsTest extends AppTest {

    /** The rows of a list, without its header, footer and load-more rows. */
    static int rows(Activity screen, int list) {
        // Searches from the decor view, so a list anywhere in the window is found.
        return rows(screen.getWindow().getDecorView(), list);
    }

    static int rows(View screen, int list) {
        // list must be a RecyclerView whose adapter is a BaseQuickAdapter; otherwise the cast
        // throws.
        return ((BaseQuickAdapter) ((RecyclerView) screen.findViewById(list)).getAdapter()).getData().size();
    }

    @Test public void categoriesFilterTheSearch() {
        loggedIn(STORE);
        GonaActivity home = home();
        home.mVpHome.setCurrentItem(1); // the "分类比价" tab: its list loads once shown
        settle();
        // FragmentFactory returns the fragment behind tab 1, whose view holds the category lists.
        View categories = FragmentFactory.getFragment(1).getView();
        assertTrue(texts(categories).contains("碳酸饮料"));
        // The first category starts with two rows in the brand list.
        assertEquals(2, rows(categories, R.id.rlv_right_bottom));

        click(row((RecyclerView) categories.findViewById(R.id.rlv_left), 1)); // 粮油调味
        String shown = texts(categories);
        assertTrue(shown, shown.contains("食用油") && !shown.contains("碳酸饮料"));
        // After switching category only one brand row is left.
        assertEquals(1, rows(categories, R.id.rlv_right_bottom));

        click(row((RecyclerView) categories.findViewById(R.id.rlv_right_top), 1)); // 食用油, under the header
        Activity search = next(home);
        // The search opened from 食用油 lists oil but not rice, so the category was passed along.
        assertTrue(texts(search).contains("金龙鱼调和油"));
        assertFalse(texts(search).contains("大米"));

        click(row((RecyclerView) categories.findViewById(R.id.rlv_right_bottom), 0)); // the brand 金龙鱼
        search = next(home);
        // The brand search for 金龙鱼 returns four products.
        assertEquals(4, rows(search, R.id.rl_search_result));
    }

    @Test public void searchSuggestsPagesFiltersAndOpensResults() {
        loggedIn(STORE);
        Activity search = start(SearchActivity.class, new Intent().putExtra("extra_source", "home"));
        // Before any input the screen already shows terms such as 矿泉水.
        assertTrue(texts(search).contains("矿泉水"));

        ((EditText) search.findViewById(R.id.cse_no_write)).setText("金龙");
        settle();
        RecyclerView tips = search.findViewById(R.id.rv_list_terms);
        assertTrue(texts(tips).contains("金龙鱼东北大米"));
        click(row(tips, 2)); // the brand 金龙鱼
        settle();
        assertEquals(4, rows(search, R.id.rl_search_result)); // 3 a page: the 4th came with page 2

        click(search, R.id.iv_select_icon);
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The first row of the filter popup holds a GridView of categories.
        GridView cats = row((RecyclerView) filter.findViewById(R.id.rl_select_content), 0).findViewById(R.id.nsg_type_item);
        // performItemClick on child 1 selects the second category.
        cats.performItemClick(cats.getChildAt(1), 1, 1); // 分类: 大米
        settle();
        // Only one result is left once the category filter applies.
        assertEquals(1, rows(search, R.id.rl_search_result));

        click(row((RecyclerView) search.findViewById(R.id.rl_search_result), 0));
        assertEquals(ProductDetailActivity2.class, next(search).getClass());
        click(search, R.id.iv_shop_pic);
        assertEquals(ShopCartActivity.class, next(search).getClass());
        click(search, R.id.iv_category_pic);
        Activity categories = next(search);
        assertEquals(CategoryActivity.class, categories.getClass());
        assertTrue(texts(categories).contains("碳酸饮料"));
    }
}
