/*
 * Hosts the shopping-cart fragment in a full-screen container with the toolbar hidden. launch
 * passes a select-type string through the intent, and initViews reads it back before building the
 * fragment's arguments, which also carry a fixed cart type of 1. Fragment insertion is skipped
 * when the container already holds one, so a recreated activity keeps its restored fragment.
 */
package vip.lskdb.www.ui.activity.shopcart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import vip.lskdb.www.R;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.ui.fragment.ShoppingCartFragment;

public class ShopCartActivity extends BaseActivity {

    @BindView(R.id.fl_contain) FrameLayout mFlContain;

    private String selectType;

    /**
     * The extra key written here must match the key read in initViews, or selectType arrives as
     * null.
     */
    public static void launch(Context context, String selectType) {
        Intent intent = new Intent(context, ShopCartActivity.class);
        intent.putExtra("extra_shop_cart_select_type", selectType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_shop_cart_layout;
    }

    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        // Must run before addCartFragment, because the fragment arguments copy this field.
        selectType = getIntent().getStringExtra("extra_shop_cart_select_type");
        addCartFragment();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {

    }

    private void addCartFragment() {
        // A fragment restored in the container after a recreate is kept, not stacked again.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_contain) != null) {
            return;
        }
        ShoppingCartFragment fragment = new ShoppingCartFragment();
        Bundle args = new Bundle();
        args.putInt("extra_shop_cart_type", 1);
        // The same key is reused inside the fragment's arguments bundle.
        args.putString("extra_shop_cart_select_type", selectType);
        fragment.setArguments(args);

        getSupportFragmentManager().beginTransaction().add(R.id.fl_contain, fragment).commit();
    }

}
