/*
 * Shows the results of a search within one merchant's shop as a paged list, with a bottom bar
 * showing the cart total, an item badge and what is still missing for delivery. The search
 * condition, shop info and current cart come from fragment arguments. search() restarts at page 1
 * and asks SearchPresenter2, which answers through showSearchMchtOnlyRight or showError, while
 * onLoadMoreRequested advances searchCondition.page. Quantities live in two maps keyed by sku id;
 * CartListener fills them as the user changes amounts, and updateSummaryFromMap sums them to
 * redraw the bar. initViews must run before initListeners, which uses cartAdapter.
 */
package vip.lskdb.www.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.R;
import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.mvp.SearchPresenter2;
import vip.lskdb.www.mvp.contract.MerchantSearchCallback;
import vip.lskdb.www.bean.request.search.SearchConditionBean;
import vip.lskdb.www.bean.response.merchant.MchtOnlyRightResp;
import vip.lskdb.www.bean.response.merchant.MerchantCartResp;
import vip.lskdb.www.bean.response.merchant.MerchantInfoResp;
import vip.lskdb.www.bean.response.merchant.MerchantShopCartItemBean;
import vip.lskdb.www.bean.response.search.FilterBean;
import vip.lskdb.www.bean.response.search.SearchSuggestResp;
import vip.lskdb.www.bean.response.shopcar.ShopCartAddOrDeleteResp;
import vip.lskdb.www.bean.response.shopcar.SpcSkuBean;
import vip.lskdb.www.ui.adapter.SkuAdapter;
import vip.lskdb.www.ui.activity.merchant.MchtSearchActivity;
import vip.lskdb.www.ui.assist.CartFlyAnimator;
import vip.lskdb.www.ui.base.BaseFragment;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.view.SuperTextView;
import vip.lskdb.www.view.loadmore.CustomLoadMoreView;
import vip.lskdb.www.widget.MySwipeRefreshLayout;
import vip.lskdb.www.widget.NumberChooseView;
import vip.lskdb.www.widget.SelectProductPopWindow;
import vip.lskdb.www.widget.tablayout.utils.BadgeUtils;
import vip.lskdb.www.widget.tablayout.widget.MsgView;

public class MchtSearchResultTabFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, MerchantSearchCallback {
    @BindView(R.id.rl_search_result)
    RecyclerView mRlSearchResult;
    @BindView(R.id.sfl_contain)
    MySwipeRefreshLayout mSFLContain;
    @BindView(R.id.tv_all_price_contain)
    TextView mTvAllPriceContain;
    @BindView(R.id.tv_freight_contain)
    TextView mTvFreightContain;
    @BindView(R.id.tv_goto_shoping_cart)
    TextView mTvGotoShopingCart;
    @BindView(R.id.ll_bottom_contain)
    LinearLayout mLlBottomContain;
    @BindView(R.id.iv_merchant_shop_cart)
    ImageView mIvMerchantShopCart;
    @BindView(R.id.rl_merchant_bottom_layout)
    RelativeLayout mRlMerchantBottomLayout;
    @BindView(R.id.rl_main_contain)
    RelativeLayout mRlMainContain;
    @BindView(R.id.rtv_msg_mcht_tip)
    MsgView mRtvMsgMchtTip;
    /**
     * Result list adapter; it is given skuNums so rows can show the cart count for each sku.
     */
    private SkuAdapter cartAdapter;
    /**
     * Total hit count the server reports for the current search; load-more stops once currentCount
     * reaches it.
     */
    private int totalCount;
    private SearchPresenter2 presenter;
    private SearchConditionBean searchCondition;
    private List<FilterBean> filterList;
    private SelectProductPopWindow filterView;

    /**
     * Number of rows held by the adapter after the latest successful page.
     */
    private int currentCount;
    private SuperTextView searchButton;
    private MerchantCartResp cartResp;
    private MerchantInfoResp shopInfo;
    /**
     * Passed unchanged to the adapter and to the shop cart page.
     */
    private String selectType;
    /**
     * Delivery minimums from the shop info, as an item count and an amount; zero means that
     * minimum does not apply.
     */
    private int minNum;
    private float minAmount;
    private float cartTotal;
    private int cartCount;
    private ImageView flyImage;
    private CartFlyAnimator flyAnimator;
    /**
     * Cart quantity per sku id, stored as strings; this same map instance is handed to the
     * adapter.
     */
    private Map<String, String> skuNums = new HashMap<>();
    /**
     * Cart line per sku id that updateSummaryFromMap sums over, so every entry needs a numeric num
     * and price.
     */
    private Map<String, MerchantShopCartItemBean> cartItems = new HashMap<>();

    @Override
    protected void initArguments(Bundle arguments) {
        //传过来的搜索条件
        searchCondition = (SearchConditionBean) arguments.getSerializable("extra_search_condition");
        // shopInfo and cartResp must be present, because readMinimums dereferences both during
        // initViews.
        shopInfo = (MerchantInfoResp) arguments.getSerializable("extra_mcht_shop_data");
        selectType = arguments.getString("extra_shop_cart_select_type");
        cartResp = (MerchantCartResp) arguments.getSerializable("extra_mcht_shop_map");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_mcht_search_result_layout;
    }

    @Override
    public void initListeners() {
        // Pull-to-refresh reruns the current condition from page 1.
        mSFLContain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                search(searchCondition);
            }
        });
        cartAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mTvGotoShopingCart.setOnClickListener(this);
        mIvMerchantShopCart.setOnClickListener(this);
    }

    @Override
    public void initData() {
        search(searchCondition);
    }

    /**
     * 搜索条件变化，重新搜索数据
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The condition is re-read from the arguments each time the fragment is shown again,
            // so a host that replaced that argument gets a search with the new condition.
            searchCondition = (SearchConditionBean) getArguments().getSerializable("extra_search_condition");
            search(searchCondition);
        }
    }

    /**
     * 重置列表并从第一页重新搜索
     */
    private void search(SearchConditionBean condition) {
        showRequestLoading();
        // Old rows are cleared and the list is scrolled to the top only once the adapter exists.
        if (cartAdapter != null) {
            cartAdapter.clearItems();
            mRlSearchResult.smoothScrollToPosition(0);
        }
        // A null condition sends no request.
        if (condition != null) {
            // The presenter gets an empty filter map rather than null.
            if (condition.filter == null) {
                condition.filter = new HashMap<>();
            }
            // Paging restarts here; showSearchMchtOnlyRight and showError treat page "1" as a
            // fresh search.
            condition.page = "1";
            presenter.searchProducts(getActivity(), condition);
        }
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {
        // The presenter and adapter are built here because search() and initListeners dereference
        // them.
        presenter = new SearchPresenter2();
        presenter.attachView(this);
        initAdapter();
        readMinimums();//判断是否满足最低配送条件
        // The search button comes from the host activity's layout, not from this fragment's.
        searchButton = (SuperTextView) getActivity().findViewById(R.id.stv_search_button);
        flyAnimator = new CartFlyAnimator();
    }

    //判断是否满足最低配送条件
    private void readMinimums() {
        minNum = StringUtils.toInt(shopInfo.mcht_info.getMin_num());
        // Float.parseFloat throws if min_amount is missing or not a number.
        minAmount = Float.parseFloat(shopInfo.mcht_info.getMin_amount());
        // Draws the bar once from the cart passed in with the arguments.
        updateCartSummary(cartResp.cart_list);
    }

    private void updateCartSummary(List<MerchantShopCartItemBean> cartItems) {
        // With a null or empty list, the bar shows the full minimums, since nothing counts toward
        // them yet.
        if (cartItems != null && cartItems.size() > 0) {
            //清空map
            skuNums.clear();
            this.cartItems.clear();
            mRtvMsgMchtTip.setVisibility(View.VISIBLE);
            float total = 0;
            int count = 0;
            for (int i = 0; i < cartItems.size(); i++) {
                MerchantShopCartItemBean cartBean = cartItems.get(i);
                // Lines without a count or price are skipped and kept out of both maps.
                if (StringUtils.isEmpty(cartBean.num) || StringUtils.isEmpty(cartBean.price)) {
                    continue;
                }
                int num = StringUtils.toInt(cartBean.num);
                float price = Float.parseFloat(cartBean.price);
                // For example, lines of 2 at 3.5 and 1 at 10 give a count of 3 and a total of 17.
                count += num;
                total += num * price;
                skuNums.put(cartBean.sku_id, cartBean.num);
                this.cartItems.put(cartBean.sku_id, cartBean);
            }
            cartTotal = total;
            cartCount = count;
            cartAdapter.setSkuNumbers(skuNums);
            // The bar itself is drawn by summing cartItems again in updateSummaryFromMap.
            refreshCartSummary();
        } else {
            mRtvMsgMchtTip.setVisibility(View.GONE);
            mTvAllPriceContain.setText(getString(R.string.merchant_detail_bottom_all_price_tip));
            // Zero disables a minimum; for example, minNum 5 with minAmount 0 shows only the
            // 5-item shortfall.
            if (minNum == 0 && minAmount == 0) {
                mTvFreightContain.setText("已满足配送条件");
            } else if (minNum != 0 && minAmount != 0) {
                mTvFreightContain.setText("还差" + minNum + "件" + StringUtils.formatPrice(minAmount) + "元起送");
            } else if (minNum != 0 && minAmount == 0) {
                mTvFreightContain.setText("还差" + minNum + "件起送");
            } else {
                mTvFreightContain.setText("还差" + StringUtils.formatPrice(minAmount) + "元起送");
            }
        }
    }

    /**
     * 根据购物车sku数量来变化商品栏的样式
     */
    private void refreshCartSummary() {
        updateSummaryFromMap(cartItems);
    }

    /**
     * 刷新各个商家和合计的变化，通过遍历map来判断和计算
     */
    private void updateSummaryFromMap(Map<String, MerchantShopCartItemBean> map) {
        // UI updates are skipped once the host activity is finishing.
        if (getActivity().isFinishing()) return;
        float total = 0.0f;
        int count = 0;

        // Each entry adds num times price to the total and num to the count.
        Set<Map.Entry<String, MerchantShopCartItemBean>> entries = map.entrySet();
        for (Map.Entry<String, MerchantShopCartItemBean> entry : entries) {
            MerchantShopCartItemBean bean = entry.getValue();
            count += StringUtils.toInt(bean.num);
            float price = StringUtils.toInt(bean.num);
            total += price * Float.parseFloat(bean.price);
        }
        // A zero count hides the badge over the cart icon.
        if (count == 0) {
            //隐藏购物车上面的数
            mRtvMsgMchtTip.setVisibility(View.GONE);
        } else {
            mRtvMsgMchtTip.setVisibility(View.VISIBLE);
        }

        //显示购物车的数当数量变化的时候
        BadgeUtils.setBadgeCount(mRtvMsgMchtTip, count);
        if (total == 0) {
            mTvAllPriceContain.setText(getString(R.string.merchant_detail_bottom_all_price_tip));
        } else {
            mTvAllPriceContain.setText("店铺合计：￥" + StringUtils.formatPrice(total));
        }
        // Example with minNum 5 and minAmount 20: count 3 and total 17 show a gap of 2 items and 3
        // in amount; count 5 and total 17 show only the amount gap; once both are met, the
        // satisfied text shows.
        if (count < minNum && total < minAmount) {
            mTvFreightContain.setText("还差" + (minNum - count) + "件" + StringUtils.formatPrice(minAmount - total) + "元起送");
        } else if (count < minNum) {
            mTvFreightContain.setText("还差" + (minNum - count) + "件起送");
        } else if (total < minAmount) {
            mTvFreightContain.setText("还差" + StringUtils.formatPrice(minAmount - total) + "元起送");
        } else {
            mTvFreightContain.setText("已满足配送条件");
        }
    }

    private void initAdapter() {
        LinearLayoutManager layoutManage = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRlSearchResult.setLayoutManager(layoutManage);

        // Starts empty; rows arrive through setNewData or addData in showSearchMchtOnlyRight.
        cartAdapter = new SkuAdapter(getActivity(), R.layout.item_shop_cart_child_layout, new ArrayList<SpcSkuBean>(), selectType, skuNums, false);
        cartAdapter.setOnLoadMoreListener(this, mRlSearchResult);
        cartAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more is requested while 3 rows are still left below, before the list end is
        // reached.
        cartAdapter.setPreLoadNumber(3);

        mRlSearchResult.setAdapter(cartAdapter);
        cartAdapter.setListener(new CartListener());
    }

    /**
     * Mirrors quantity changes from the adapter rows into skuNums and cartItems; the bar is
     * redrawn only when onCartResult brings the server's count.
     */
    class CartListener implements SkuAdapter.OnSkuChangeListener {

        @Override
        public void onDecrease(int beforeReduce, int afterReduce, SpcSkuBean bean, BaseViewHolder holder) {
            reportAddCart(bean, "reduce", holder.getLayoutPosition());
            skuNums.put(bean.sku_info.getSku_id(), afterReduce + "");
            // A cartItems entry is created only for a sku not yet present; an existing entry keeps
            // its num until onCartResult overwrites it.
            if (!cartItems.containsKey(bean.sku_info.getSku_id())) {
                MerchantShopCartItemBean shopCartBean = new MerchantShopCartItemBean();
                shopCartBean.sku_id = bean.sku_info.getSku_id();
                shopCartBean.mcht_id = bean.mcht_sku_info.mcht_id;
                shopCartBean.num = afterReduce + "";
                shopCartBean.price = bean.mcht_sku_info.price;
                cartItems.put(bean.sku_info.getSku_id(), shopCartBean);
            }
        }

        @Override
        public void onIncrease(int beforeAdd, int afterAdd, SpcSkuBean bean, BaseViewHolder holder) {
            reportAddCart(bean, "add", holder.getLayoutPosition());
            // The fly animation starts at the row's add button, so the row must hold a
            // NumberChooseView under view_ncv.
            flyToCart(((NumberChooseView) holder.getView(R.id.view_ncv)).getAddView());
            skuNums.put(bean.sku_info.getSku_id(), afterAdd + "");
            if (!cartItems.containsKey(bean.sku_info.getSku_id())) {
                MerchantShopCartItemBean shopCartBean = new MerchantShopCartItemBean();
                shopCartBean.sku_id = bean.sku_info.getSku_id();
                shopCartBean.mcht_id = bean.mcht_sku_info.mcht_id;
                shopCartBean.num = afterAdd + "";
                shopCartBean.price = bean.mcht_sku_info.price;
                cartItems.put(bean.sku_info.getSku_id(), shopCartBean);
            }
        }

        @Override
        public void onInput(String oldText, int total, int newTotal, int newLegalTotal, SpcSkuBean bean) {
            // The typed total is stored whenever it differs from the legal total; equal values
            // leave skuNums unchanged.
            if (newTotal > newLegalTotal) {
                skuNums.put(bean.sku_info.getSku_id(), newTotal + "");
            } else if (newTotal < newLegalTotal) {
                skuNums.put(bean.sku_info.getSku_id(), newTotal + "");
            }

        }

        @Override
        public void onCartResult(ShopCartAddOrDeleteResp response, int beforeChangeValue, int afterChangeValue, SpcSkuBean bean) {
            // The server's sku_total replaces the local count in both maps; the cartItems entry
            // must already exist, as made by onIncrease, onDecrease or updateCartSummary.
            skuNums.put(bean.sku_info.getSku_id(), response.sku_total);
            cartItems.get(bean.sku_info.getSku_id()).num = response.sku_total;
            refreshCartSummary();

        }

    }

    /**
     * 上报加入购物车操作
     *
     * @param bean
     * @param type add:加入购物车，reduce:从购物车 移除
     */
    private void reportAddCart(SpcSkuBean bean, String type, int position) {
        try {
            JSONObject object = new JSONObject();
            // The host must be a MchtSearchActivity or this cast throws; the shop name is added
            // only when that activity has merchant info.
            if (((MchtSearchActivity) getActivity()).merchantInfo != null) {
                object.put("mcht_name", ((MchtSearchActivity) getActivity()).merchantInfo.mcht_info.getName());
            }
            object.put("mcht_id", bean.mcht_sku_info.mcht_id);
            object.put("sku_id", bean.sku_info.getSku_id());
            object.put("sku_name", bean.sku_info.getName());
            object.put("sku_spec", bean.sku_info.getSpec());
            object.put("sku_unit", bean.sku_info.getCs_unit());
            object.put("type", type);
            object.put("is_from_search", "1");//加入购物车是从商家内搜索过去的
            if (searchCondition != null) {
                object.put("search_key", searchCondition.keyword);
                // Position is zero-based, so the first row is reported as index 1.
                object.put("search_list_index", "" + (position + 1));
            }
            SensorsTracker.trackEvent(getActivity(), "shop_addCart", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 购物车的动画效果
     *
     * @param view 要移动的view
     */
    private void flyToCart(View view) {
        int[] start_location = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
        int[] end_location = new int[2];// 一个整型数组，用来存储购物车中图片的在屏幕的X、Y坐标

        // Both points are window coordinates, so start and end share one frame of reference.
        view.getLocationInWindow(start_location);// 获取按钮在屏幕的坐标
        mIvMerchantShopCart.getLocationInWindow(end_location);// 获取购物车中图片在屏幕的坐标

        // A new image view is made for each call.
        flyImage = new ImageView(getActivity());
        flyImage.setImageResource(R.mipmap.ic_shop_anm_icon);

        flyAnimator.startFly(getActivity(), flyImage, start_location, end_location);
        flyAnimator.setCallback(new CartFlyAnimator.FlyAnimationCallback() {
            @Override
            public void onFlyStart(CartFlyAnimator cartFlyAnimator) {
            }

            @Override
            public void onFlyEnd(CartFlyAnimator cartFlyAnimator) {
            }

        });
    }

    /**
     * 购物车数据变化时刷新底部栏
     */
    public void updateCart(MerchantCartResp resp) {
        // A null or empty cart list leaves the bar as it was.
        if (resp != null && resp.cart_list != null && resp.cart_list.size() > 0) {
            updateCartSummary(resp.cart_list);
        }
    }

    @Override
    public void onClick(View v) {
        // Both cart entry points log the same jump event and open the same cart page.
        switch (v.getId()) {
            case R.id.tv_goto_shoping_cart:
                reportCartJump();
                PageNavigator.openShopCart(getActivity(), selectType);
                break;
            case R.id.iv_merchant_shop_cart:
                reportCartJump();
                PageNavigator.openShopCart(getActivity(), selectType);
                break;
            default:
                break;
        }
    }

    private void reportCartJump() {
        try {
            JSONObject object = new JSONObject();
            object.put("from", "shopSearchList");
            SensorsTracker.trackEvent(getActivity(), "click_jump_cart", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String error, int type) {
        hideRequestLoading();
        // Views are touched only while an activity is attached and not finishing.
        if (getActivity() != null && !(getActivity() != null && getActivity().isFinishing())) {
            if (mSFLContain != null) {
                mSFLContain.setRefreshing(false);
            }
            // A failed later page moves page back by one, so the next load-more asks for it again;
            // for example, page "3" fails, becomes "2", and the retry requests 3. A failed first
            // page is left as it is.
            if (!searchCondition.page.equals("1")) {
                searchCondition.page = (StringUtils.toInt(searchCondition.page) - 1) + "";
                cartAdapter.loadMoreFail();
            }
            ToastUtils.showErrorToast(getActivity(), error);
        }

    }

    @Override
    public void showRequestLoading() {
        showLoading();
    }

    @Override
    public void hideRequestLoading() {
        hideLoading();
    }

    private void showEmptyView() {
        // Inflated without a parent; the adapter shows it instead of rows.
        View searchEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_search_empty, null);
        cartAdapter.setEmptyView(searchEmptyView);
    }

    @Override
    public void onLoadMoreRequested() {
        Logger2.i("jdoe   mcurrentsize====", currentCount + "");
        // For example, with a total of 45 and 40 rows loaded, the next page is requested; at 45
        // rows, load-more ends.
        if (currentCount >= totalCount) {
            cartAdapter.loadMoreEnd();
        } else {
            // The page is kept as a string and bumped before the request; showError undoes the
            // bump on failure.
            int offsetPage = StringUtils.toInt(searchCondition.page);
            offsetPage++;
            searchCondition.page = offsetPage + "";
            presenter.searchProducts(getActivity(), searchCondition);
        }
    }

    @Override
    public void showSearchMchtOnlyRight(MchtOnlyRightResp response) {
        hideRequestLoading();
        mSFLContain.setEnabled(true);
        mSFLContain.setRefreshing(false);
        // With no rows, the bottom bar hides; on page 1 the empty view shows, and on a later page
        // load-more just ends.
        if (response.pagination == null || response.pagination.list == null || response.pagination.list.size() <= 0) {
            mRlMerchantBottomLayout.setVisibility(View.GONE);
            if (searchCondition.page.equals("1")) {
                showEmptyView();
            } else {
                cartAdapter.loadMoreEnd();
            }
        } else {
            // Integer.parseInt throws if the reported total is not a number.
            totalCount = Integer.parseInt(response.pagination.total);
            mRlMerchantBottomLayout.setVisibility(View.VISIBLE);
            // Page 1 replaces the list, and later pages append to it.
            if (searchCondition.page.equals("1")) {
                cartAdapter.setNewData(response.pagination.list);
            } else {
                cartAdapter.addData(response.pagination.list);
            }
            cartAdapter.loadMoreComplete();
            // A page shorter than the page size is the last one; for example, size "20" with 12
            // rows ends load-more even if currentCount is still below totalCount.
            if (response.pagination.list.size() < StringUtils.toInt(response.pagination.size)) {
                cartAdapter.loadMoreEnd();
            }
            // Taken from the adapter, so it counts the rows of every page loaded so far.
            currentCount = cartAdapter.getData().size();
        }
        //有结果且有筛选数据时，填充筛选视图
        if (response.pagination == null || response.pagination.list == null || response.pagination.list.size() <= 0) return;
        if (filterList == null || filterList.size() <= 0) return;
        if (filterView != null) {
            filterView.setData(filterList);
        }

    }

    @Override
    public void showSearchSuggestList(SearchSuggestResp response) {

    }

    @Override
    public void clearSearch() {

    }
}
