/*
 * Shows a three-part category browser: a left list of top-level categories, a right grid of
 * sub-categories under a header, and a right grid of brands. `CategoryPresenter.getCategory`
 * fetches the data for a category id. Its result comes back through `showCategoryType` into
 * `renderCategory`, which fills the left list only on the first successful response and refreshes
 * the right parts on each response. Tapping a left entry stores its id and name and requests that
 * category. Tapping a sub-category or brand opens search filtered by that id. Every tap also sends
 * a `category_click` tracking event.
 */
package vip.lskdb.www.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.request.search.SearchConditionBean;
import vip.lskdb.www.bean.response.category.BrandListBean;
import vip.lskdb.www.bean.response.category.CatListBean;
import vip.lskdb.www.bean.response.category.CategoryTypeResp;
import vip.lskdb.www.mvp.CategoryPresenter;
import vip.lskdb.www.mvp.contract.CategoryTypeCallback;
import vip.lskdb.www.ui.adapter.BrandAdapter;
import vip.lskdb.www.ui.adapter.CategoryAdapter;
import vip.lskdb.www.ui.adapter.SubCategoryAdapter;
import vip.lskdb.www.ui.base.BaseFragment;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.view.HomeClearSearchEditText;
import vip.lskdb.www.view.ListDividerDecoration;
import vip.lskdb.www.view.SuperTextView;

/**
 * 备注：type分类列表页面，可以显示分类，二级分类，与品牌分类
 */

public class TypeListFragment extends BaseFragment implements CategoryTypeCallback {
    @BindView(R.id.cse_no_write)
    HomeClearSearchEditText mCseNoWrite;
    @BindView(R.id.stv_search_button)
    SuperTextView mStvSearchButton;
    @BindView(R.id.toolbarSearch)
    Toolbar mToolbar;
    @BindView(R.id.rlv_left)
    RecyclerView mRlvLeft;
    @BindView(R.id.rlv_right_top)
    RecyclerView mRlvRightTop;
    @BindView(R.id.rlv_right_bottom)
    RecyclerView mRlvRightBottom;
    @BindView(R.id.ll_right_bottom)
    LinearLayout mLlRightBottom;
    @BindView(R.id.tv_header)
    TextView mTvBottomTip;
    @BindView(R.id.rl_all_contain)
    RelativeLayout mRlAllContain;

    /**
     * Top-level categories from the latest response; only the first non-empty response reaches the
     * left adapter.
     */
    private List<CatListBean> catList;
    private SubCategoryAdapter rightTopAdapter;
    private CategoryAdapter leftAdapter;
    private BrandAdapter rightBottomAdapter;
    /**
     * Category id used by `onLazyLoad` and `onRetry`; starts from the `cat_id` argument and is
     * replaced whenever a left entry is tapped.
     */
    private int catId;
    private CategoryPresenter presenter;
    private int extraCategory;
    /**
     * Shown in the sub-category header; set from the first category on the first load, then from
     * each tapped left entry.
     */
    private String categoryName = "";
    /**
     * Guards the left list so later responses do not reset it or its selection; cleared in
     * `onDestroy`.
     */
    private boolean dataLoaded;


    @Override
    public void initViews() {
        mCseNoWrite.setHint(getString(R.string.home_search_top_not_login_hint));
        if (extraCategory == 1) {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        } else {
            mToolbar.setNavigationIcon(null);
        }
        mStvSearchButton.setVisibility(View.GONE);
        // The presenter exists only after this point, so `loadCategory` and `onRetry` depend on
        // `initViews` having run.
        presenter = new CategoryPresenter();
        presenter.attachView(this);
        mRlvLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each grid gets its own manager, because a `LayoutManager` can be attached to only one
        // `RecyclerView`.
        GridLayoutManager rightTopLayoutManager = createGridLayoutManager();
        setupRecyclerView(mRlvRightTop, rightTopLayoutManager);
        GridLayoutManager rightBottomLayoutManager = createGridLayoutManager();
        setupRecyclerView(mRlvRightBottom, rightBottomLayoutManager);
        leftAdapter = new CategoryAdapter(R.layout.item_category_left, new ArrayList<CatListBean>());
        rightTopAdapter = new SubCategoryAdapter(R.layout.item_type_right_top, new ArrayList<>());
        rightBottomAdapter = new BrandAdapter(R.layout.item_right_bottom, new ArrayList<BrandListBean>());
        // This header carries its own `tv_header` view, which `renderCategory` looks up through
        // `getHeaderLayout` to show the selected category name.
        View top = View.inflate(getActivity(), R.layout.view_type_top, null);
        rightTopAdapter.addHeaderView(top);
        mTvBottomTip.setText(getString(R.string.type_content_bottom));
        mRlvLeft.addItemDecoration(new ListDividerDecoration(getActivity(), 0));
        mRlvLeft.setAdapter(leftAdapter);
        mRlvRightTop.setAdapter(rightTopAdapter);
        mRlvRightBottom.setAdapter(rightBottomAdapter);
        // The whole content stays hidden until `renderCategory` receives a response.
        mRlAllContain.setVisibility(View.GONE);
    }

    private void setupRecyclerView(RecyclerView recyclerView, GridLayoutManager rightTopLayoutManager) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(rightTopLayoutManager);
    }

    private GridLayoutManager createGridLayoutManager() {
        // Three columns per row; auto-measure lets the grid size itself to its items.
        GridLayoutManager rightBottomLayoutManager = new GridLayoutManager(getActivity(), 3);
        rightBottomLayoutManager.setSmoothScrollbarEnabled(true);
        rightBottomLayoutManager.setAutoMeasureEnabled(true);
        return rightBottomLayoutManager;
    }

    public void loadCategory(int catId) {
        presenter.getCategory(this, getActivity(), catId);
    }

    @Override
    protected void onLazyLoad() {
        loadCategory(catId);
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
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Order matters here: the id is saved in `catId` before the request, so a later
                // `onRetry` reloads this category rather than the first one. The full refresh
                // repaints both the old and the new selected row.
                CatListBean catListBean = (CatListBean) adapter.getItem(position);
                trackCatClick(catListBean);
                leftAdapter.setSelectedCatId(catListBean.getCat_id());
                categoryName = catListBean.getName();
                catId = StringUtils.toInt(catListBean.getCat_id());
                leftAdapter.notifyDataSetChanged();
                presenter.getCategory(TypeListFragment.this, getActivity(), StringUtils.toInt(catListBean.getCat_id()));
            }
        });
        rightTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CatListBean subListBean = (CatListBean) adapter.getItem(position);
                trackCatClick(subListBean);
                // A sub-category tap searches with its name as the keyword and a filter map of one
                // key `cat_ids` holding a one-element list of its id, starting at page "1".
                SearchConditionBean requestCondtionBean = new SearchConditionBean();
                requestCondtionBean.keyword = subListBean.getName();
                Map<String, Object> filter = new HashMap<>();
                List<String> cat_ids = new ArrayList<>();
                cat_ids.add(subListBean.getCat_id());
                filter.put("cat_ids", cat_ids);
                requestCondtionBean.filter = filter;
                requestCondtionBean.page = "1";

                PageNavigator.openSearch(getActivity(), requestCondtionBean, "category");
            }
        });
        rightBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BrandListBean brandListBean = (BrandListBean) adapter.getItem(position);
                trackBrandClick(brandListBean);
                // Same search shape as for sub-categories, but the one-element id list is stored
                // under `brand_ids`.
                SearchConditionBean requestCondtionBean = new SearchConditionBean();
                requestCondtionBean.keyword = brandListBean.getName();
                Map<String, Object> filter = new HashMap<>();
                List<String> brand_ids = new ArrayList<>();
                brand_ids.add(brandListBean.getBrand_id());
                filter.put("brand_ids", brand_ids);
                requestCondtionBean.filter = filter;
                requestCondtionBean.page = "1";
                PageNavigator.openSearch(getActivity(), requestCondtionBean, "category");
            }
        });
    }

    /**
     * If building the JSON throws, the stack trace is printed and no event is sent.
     */
    private void trackBrandClick(BrandListBean brandListBean) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("brand_id", brandListBean.getBrand_id());
            jsonObject.put("brand_name", brandListBean.getName());
            SensorsTracker.trackEvent(getActivity(), "category_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the parent id, id and name of the tapped category; both the left list and the
     * sub-category grid use this.
     */
    private void trackCatClick(CatListBean subListBean) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("parent_cat_id", subListBean.getParent_id());
            jsonObject.put("cat_id", subListBean.getCat_id());
            jsonObject.put("cat_name", subListBean.getName());
            SensorsTracker.trackEvent(getActivity(), "category_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRetry() {
        presenter.getCategory(this, getActivity(), catId);
    }

    @Override
    public void initData() {
        // Loads at once only when `extra_category` is 1. When this list is embedded with just
        // `cat_id`, the key is absent and reads as 0, so loading waits for `onLazyLoad`.
        if (extraCategory == 1) {
            loadCategory(catId);
        }
    }

    @Override
    public void initToolbar() {
    }

    @Override
    protected void initArguments(Bundle arg) {
        catId = arg.getInt("cat_id");
        extraCategory = arg.getInt("extra_category");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_type_list_layout;
    }

    @Override
    public void showError(String error, int errorCode) {
        ToastUtils.showErrorToast(getActivity(), error);
        // Every error shows a toast; code -1 also switches to the network error view.
        if (errorCode == -1) {
            showNetworkError(3);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showRequestLoading() {
        showLoading();
    }

    @Override
    public void hideRequestLoading() {
        hideLoading();
    }

    @Override
    public void showCategoryType(CategoryTypeResp categoryTypeResp) {
        //成功获取分类进入此方法
        hideNetworkError();
        renderCategory(categoryTypeResp);
    }

    @Override
    public void onDestroy() {
        dataLoaded = false;
        super.onDestroy();
    }

    /**
     * Example: the first response lists categories A and B, so A is selected and its name is used
     * in the header. After B is tapped, the next response leaves the left list as it is and only
     * refills the right grids. An empty sub-category list hides the top grid, and its header keeps
     * its old text. An empty brand list hides the whole bottom section. A missing or empty
     * category list shows the network error view instead.
     */
    private void renderCategory(CategoryTypeResp categoryBean) {
        mRlAllContain.setVisibility(View.VISIBLE);
        catList = categoryBean.getCat_list();
        if (catList != null && catList.size() > 0) {
            if (!dataLoaded) {
                leftAdapter.setCategories(catList);
                leftAdapter.setSelectedCatId(catList.get(0).getCat_id());
                // Redraws only the first row so the selection set just above becomes visible.
                leftAdapter.notifyItemChanged(0);
                categoryName = catList.get(0).getName();
            }
            dataLoaded = true;
            if (categoryBean.getSub_list() != null && categoryBean.getSub_list().size() > 0) {
                mRlvRightTop.setVisibility(View.VISIBLE);
                rightTopAdapter.setSubCategories(categoryBean.getSub_list());
                if (!StringUtils.isEmpty(categoryName)) {
                    TextView topTip = (TextView) rightTopAdapter.getHeaderLayout().findViewById(R.id.tv_header);
                    topTip.setText(categoryName);
                }
            } else {
                mRlvRightTop.setVisibility(View.GONE);
            }

            if (categoryBean.getBrand_list() != null && categoryBean.getBrand_list().size() > 0) {
                mLlRightBottom.setVisibility(View.VISIBLE);
                rightBottomAdapter.setBrands(categoryBean.getBrand_list());
            } else {
                mLlRightBottom.setVisibility(View.GONE);
            }

        } else {
            showNetworkError(3);
        }

    }
}
