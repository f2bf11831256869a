/*
 * Hosts the category browsing list inside this screen's `fl_type` container and handles its
 * toolbar and search entry points. When `extra_category` is 1, the toolbar's navigation button
 * closes the activity; otherwise the navigation icon is removed. `ensureListFragment` runs both
 * from `initViews` and from `onResume`. It first reuses the instance held in the field, then any
 * child fragment already in the container, and only adds a new `TypeListFragment` when neither
 * exists. Taps on the search box or the search button open the search page with no preset
 * condition.
 */
package vip.lskdb.www.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import vip.lskdb.www.R;
import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.ui.base.BaseFragment;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.view.HomeClearSearchEditText;
import vip.lskdb.www.view.SuperTextView;

public class TypeFragment extends BaseFragment {
    @BindView(R.id.cse_no_write)
    HomeClearSearchEditText mCseNoWrite;
    @BindView(R.id.stv_search_button)
    SuperTextView mStvSearchButton;
    @BindView(R.id.toolbarSearch)
    Toolbar mToolbar;
    @BindView(R.id.fl_type)
    FrameLayout mFlType;
    /**
     * Read from the `extra_category` argument; `Bundle.getInt` yields 0 when the key is absent,
     * which takes the branch without navigation.
     */
    private int category;
    private TypeListFragment listFragment;

    @Override
    public void initViews() {
        Logger2.d("jdoe", "添加分类页面");
        if (category == 1) {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
            ensureListFragment();
        } else {
            mToolbar.setNavigationIcon(null);
            ensureListFragment();
        }
    }

    /**
     * Checks the child fragment manager before creating, so repeated calls from `initViews` and
     * `onResume` do not stack a second list into `fl_type`.
     */
    private void ensureListFragment() {
        if (listFragment == null)
            listFragment = (TypeListFragment) getChildFragmentManager().findFragmentById(R.id.fl_type);
        if (listFragment == null)
            addListFragment();
    }

    /**
     * The child gets `cat_id` -1 and no `extra_category`, so inside the child `extraCategory`
     * reads as 0.
     */
    private void addListFragment() {
        listFragment = new TypeListFragment();
        getChildFragmentManager().beginTransaction().add(R.id.fl_type, listFragment).commit();
        Bundle bundle = new Bundle();
        bundle.putInt("cat_id", -1);
        listFragment.setArguments(bundle);
    }

    @Override
    public void initListeners() {
        mCseNoWrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNavigator.openSearch(getActivity(), null, "category");
            }
        });
        mStvSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNavigator.openSearch(getActivity(), null, "category");
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        ensureListFragment();
        super.onResume();
    }

    @Override
    protected void onLazyLoad() {
    }


    @Override
    public void initToolbar() {
    }

    @Override
    protected void initArguments(Bundle arg) {
        category = arg.getInt("extra_category");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_tab_type_layout;
    }
}
