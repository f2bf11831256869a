/*
 * Hosts a single TypeListFragment in a full-screen container with the base toolbar hidden. The
 * fragment is created with its arguments only when none survives in the container, so a recreated
 * activity keeps the restored instance instead of stacking a second one.
 */
package vip.lskdb.www.ui.activity.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import vip.lskdb.www.R;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.ui.fragment.TypeListFragment;

public class CategoryActivity extends BaseActivity {
    private TypeListFragment mTypeListFragment;

    /**
     * Takes no extras, so every launch shows the same fragment setup.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CategoryActivity.class);
        context.startActivity(intent);
    }
    @BindView(R.id.fl_category_contain)
    FrameLayout mFlCategoryContain;

    @Override
    public void initViews() {
        // The base class's toolbar is hidden, so this screen shows only its own layout.
        getToolbar().setVisibility(View.GONE);
        addTypeListFragment();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_category_layout;
    }

    private void addTypeListFragment() {
        // After recreation, the fragment manager puts the old fragment back into this container by
        // id before this runs.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fl_category_contain);
        if (restored instanceof TypeListFragment) {
            mTypeListFragment = (TypeListFragment) restored;
            return;
        }
        mTypeListFragment = new TypeListFragment();
        Bundle args = new Bundle();
        // Arguments are attached before the commit, so the fragment can read them when it is
        // created.
        args.putInt("extra_category", 1);
        mTypeListFragment.setArguments(args);
        // This uses add, not replace; a fragment already restored in the container is reused
        // above instead of adding another.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_category_contain, mTypeListFragment).commit();
    }

}
