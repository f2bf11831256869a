/*
 * Shows one merchant's goods, with an expandable category list on the left, a paged SKU list on
 * the right and a bottom bar with the cart badge, total and how far the cart is from the minimum
 * delivery order. showMerchantInfo fills the categories, the first page of goods and the cart. A
 * group click then fetches that group's children and goods, while a child click or scrolling to
 * the end goes through loadGoods. Cart state lives in skuNumMap and cartItemMap: updateCart
 * rebuilds them from server lists, SkuChangeListener patches them from adapter events, and
 * updateCartSummary turns cartItemMap into the bottom bar. groupIndex and childIndex hold the
 * current selection, and loadGoods reads merchantInfo, so goods requests depend on
 * showMerchantInfo having run.
 */
package vip.lskdb.www.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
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

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.R;
import vip.lskdb.www.mvp.MerchantPresenter2;
import vip.lskdb.www.mvp.contract.MerchantCallback;
import vip.lskdb.www.bean.request.merchant.MchtEvaluateResp;
import vip.lskdb.www.bean.request.merchant.MchtRightReq;
import vip.lskdb.www.bean.request.search.SearchConditionBean;
import vip.lskdb.www.bean.response.merchant.MchtCatItemBean;
import vip.lskdb.www.bean.response.merchant.MchtChildrenItemBean;
import vip.lskdb.www.bean.response.merchant.MchtOnlyRightResp;
import vip.lskdb.www.bean.response.merchant.MchtTwoInfoResp;
import vip.lskdb.www.bean.response.merchant.MerchantCartResp;
import vip.lskdb.www.bean.response.merchant.MerchantInfoPagination;
import vip.lskdb.www.bean.response.merchant.MerchantInfoResp;
import vip.lskdb.www.bean.response.merchant.MerchantShopCartItemBean;
import vip.lskdb.www.bean.response.shopcar.ShopCartAddOrDeleteResp;
import vip.lskdb.www.bean.response.shopcar.SpcSkuBean;
import vip.lskdb.www.ui.adapter.SkuAdapter;
import vip.lskdb.www.ui.adapter.MerchantCategoryAdapter;
import vip.lskdb.www.ui.activity.merchant.MerchantDetailActivity;
import vip.lskdb.www.ui.assist.CartFlyAnimator;
import vip.lskdb.www.ui.base.BaseFragment;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.view.HomeClearSearchEditText;
import vip.lskdb.www.view.SuperTextView;
import vip.lskdb.www.view.loadmore.CustomLoadMoreView;
import vip.lskdb.www.widget.NumberChooseView;
import vip.lskdb.www.widget.tablayout.utils.BadgeUtils;
import vip.lskdb.www.widget.tablayout.widget.MsgView;

public class MerchantGoodsListFragment extends BaseFragment
        implements View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        MerchantCallback {
    @BindView(R.id.cse_no_write)
    HomeClearSearchEditText mCseNoWrite;
    @BindView(R.id.rl_search_right)
    RelativeLayout mRlSearchRight;
    @BindView(R.id.srfl_left)
    SwipeRefreshLayout mSrlfLeft;
    @BindView(R.id.elv_left_contain)
    ExpandableListView mElvLeftContain;
    @BindView(R.id.rlv_right)
    RecyclerView mRlvRight;
    @BindView(R.id.stv_search_button)
    SuperTextView mStvSearchButton;
    @BindView(R.id.iv_merchant_shop_cart)
    ImageView mIvMerchantShopCart;
    @BindView(R.id.rtv_msg_mcht_tip)
    MsgView mRtvMsgMchtTip;
    @BindView(R.id.tv_all_price_contain)
    TextView mTvAllPriceContain;
    @BindView(R.id.tv_freight_contain)
    TextView mTvFreightContain;
    @BindView(R.id.tv_goto_shoping_cart)
    TextView mTvGotoShopingCart;
    @BindView(R.id.rl_merchant_bottom_layout)
    RelativeLayout mRlMerchantBottomLayout;
    @BindView(R.id.iv_select_icon)
    ImageView mIvSelectIcon;

    /**
     * Read from the "mcht_id" argument; when it is empty, no merchant request is made and the
     * search page cannot be opened.
     */
    private String mchtId;
    /**
     * Read from the "tab" argument and passed unchanged to every presenter request, to the goods
     * adapter and to each page opened from here.
     */
    private String tab;


    private MerchantInfoResp merchantInfo;//店铺整体详细信息
    private ImageView cartIcon;//飞入购物车的动画图片
    private CartFlyAnimator cartAnimHelper;//抛物线动画

    private MerchantCategoryAdapter categoryAdapter;//店铺类目适配器
    private SkuAdapter goodsAdapter;//右侧商品适配器
    private List<MchtCatItemBean> categories;//类目list
    private MchtCatItemBean selectedCategory;//选择的一级类目
    private MerchantInfoPagination pagination;//分页
    /**
     * Index of the selected group in categories. Because showMerchantInfo makes categories the
     * same list as merchantInfo.cat_list, this index is valid for both.
     */
    private int groupIndex = 0;
    /**
     * Index into the selected group's children. A group click resets it to 0, and loadGoods and
     * the footer link read it.
     */
    private int childIndex = 0;

    /**
     * Holds the latest footer built by showKindredFooter, so a new page request can hide it.
     */
    private LinearLayout footerView;
    /**
     * Starts non-null so the search page can be opened before any response. showMerchantInfo
     * copies the cart list into it, and showMerchantCart replaces it.
     */
    private MerchantCartResp cartResp = new MerchantCartResp();
    private MerchantPresenter2 presenter;//网络请求
    /**
     * Maps a SKU id to its quantity as a string; this map is what the goods adapter receives
     * through setSkuNumbers.
     */
    private Map<String, String> skuNumMap = new HashMap<>();  //sku商品编号 + 购买数量 合集
    /**
     * Maps a SKU id to its cart item; updateCartSummary totals this map. From server lists it
     * holds only items with a non-empty num and price.
     */
    private Map<String, MerchantShopCartItemBean> cartItemMap = new HashMap<>();//sku商品编号 + 购买商品item 合集
    /**
     * Parsed from the merchant's min_num; 0 means there is no item-count threshold.
     */
    private int minCount;//最小起送商品数量         
    /**
     * Parsed with Float.parseFloat, so a null or non-numeric min_amount throws; 0 means there is
     * no amount threshold.
     */
    private float minAmount;//最小起送商品金额

    private List<MerchantShopCartItemBean> cartItems;//购物车商品 

    @Override
    protected void initArguments(Bundle arguments) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_mer_goods_list;
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {
        // The presenter must be attached, and both adapters built, before loadMerchantInfo runs,
        // because the response handlers write into categoryAdapter and goodsAdapter.
        presenter = new MerchantPresenter2();
        presenter.attachView(this);
        mSrlfLeft.setEnabled(false);
        // INVISIBLE rather than GONE keeps the bar's space in the layout; showMerchantInfo makes
        // it visible once the thresholds and cart are known.
        mRlMerchantBottomLayout.setVisibility(View.INVISIBLE);
        // Arguments are read here rather than in initArguments, whose bundle is ignored, so
        // getArguments() must be non-null.
        mchtId = getArguments().getString("mcht_id");
        tab = getArguments().getString("tab");
        initLeftAdapter();
        initRightAdapter();
        cartAnimHelper = new CartFlyAnimator();
        loadMerchantInfo();
    }

    /**
     * 加载店铺信息
     */
    private void loadMerchantInfo() {
        // With a null or empty id, nothing is requested, so the categories stay empty and the
        // bottom bar stays hidden.
        if (!StringUtils.isEmpty(mchtId)) {

            presenter.loadMerchantInfo(getActivity(), mchtId, tab);
        }
    }


    @Override
    public void initListeners() {
        mCseNoWrite.setOnClickListener(this);
        mStvSearchButton.setOnClickListener(this);

        // 唤醒购物车
        mIvMerchantShopCart.setOnClickListener(this);
        // 点击去结算
        mTvGotoShopingCart.setOnClickListener(this);
        //点击一级类目
        mElvLeftContain.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Only a collapsed group starts a load, so clicking the group that is already open
                // does nothing. groupIndex is set before the request so the reply can fill the
                // right group.
                if (!parent.isGroupExpanded(groupPosition) && categories != null && categories.size() > 0) {
                    selectedCategory = categories.get(groupPosition);
                    groupIndex = groupPosition;
                    childIndex = 0;// 点击一级类目的时候,默认点击第一个二级类目
                    trackCategoryClick(categories.get(groupPosition));
                    loadCategory(categories.get(groupPosition));
                }
                // Returning true consumes the click, so the list does not toggle expansion itself;
                // showMchtTwoInfo expands the group and collapses the others.
                return true;
            }
        });
        //点击二级类目
        mElvLeftContain.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Clicking the child that is already selected, in the same group, is ignored. Any
                // other child reloads page one for the new selection.
                if (groupIndex != groupPosition || childIndex != childPosition) {
                    groupIndex = groupPosition;
                    childIndex = childPosition;
                    showRequestLoading();
                    loadGoods("1");
                    if (footerView != null) {
                        footerView.setVisibility(View.GONE);
                    }
                }
                return true;
            }
        });
    }

    /**
     * 点击一级类目后加载其二级类目
     *
     * @param categoryItemBean 点击的一级类目
     */
    private void loadCategory(MchtCatItemBean categoryItemBean) {
        // showMchtTwoInfo writes the returned children into categories.get(groupIndex), which is
        // why the group listener sets groupIndex before calling here.
        presenter.loadMchtTwoInfo(getActivity(), mchtId, categoryItemBean.cat_id, tab, categoryItemBean.promotion_type);
    }

    @Override
    public void initData() {

    }

    /**
     * 初始化左侧一级类目适配器
     */
    private void initLeftAdapter() {
        // Starts with an empty list; categoryAdapter.setData supplies the categories once a
        // response arrives.
        categoryAdapter = new MerchantCategoryAdapter(getActivity(), mElvLeftContain, new ArrayList<MchtCatItemBean>());
        mElvLeftContain.setAdapter(categoryAdapter);
    }

    /**
     * 初始化右侧列表适配器
     */
    private void initRightAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRlvRight.setLayoutManager(manager);
        goodsAdapter = new SkuAdapter(getActivity(), R.layout.item_shop_cart_child_layout, new ArrayList<SpcSkuBean>(), tab, new HashMap<>(), true);

        // The adapter asks for the next page when the list comes within three items of its end,
        // and it calls onLoadMoreRequested through the listener bound below.
        goodsAdapter.setPreLoadNumber(3);
        goodsAdapter.setLoadMoreView(new CustomLoadMoreView());
        goodsAdapter.setOnLoadMoreListener(this, mRlvRight);
        mRlvRight.setAdapter(goodsAdapter);
        goodsAdapter.setListener(new SkuChangeListener());
    }

    /**
     * 点击事件
     *
     * @param v 被点击的view
     */
    @Override
    public void onClick(View v) {
        // Both cart views open the cart, and both search views open the merchant search with
        // cartResp as it stands at that moment.
        switch (v.getId()) {
            case R.id.tv_goto_shoping_cart:
                //打开购物车
                trackJumpCart();
                PageNavigator.openShopCart(getActivity(), tab);
                break;
            case R.id.iv_merchant_shop_cart:
                //打开购物车
                trackJumpCart();
                PageNavigator.openShopCart(getActivity(), tab);
                break;
            case R.id.cse_no_write:
                //查询
                openSearchPage(cartResp);
                break;
            case R.id.stv_search_button:
                //查询
                openSearchPage(cartResp);
                break;
        }
    }

    @Override
    public void showError(String errorMsg, int errorCode) {
        hideRequestLoading();
        // If the failure came during paging, the adapter is told that loading more failed so it
        // leaves its loading state.
        if (goodsAdapter.isLoading()) {
            goodsAdapter.loadMoreFail();
        }
        ToastUtils.showShortToast(getActivity(), errorMsg);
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
    public void showMerchantInfo(MerchantInfoResp data) {
        // Copying the cart list here means the search page gets the current cart even before any
        // showMerchantCart reply.
        cartResp.cart_list = data.cart_list;
        merchantInfo = data;
        // The thresholds must be set before updateCart, because both its empty-cart message and
        // the summary compare against them.
        minCount = StringUtils.toInt(merchantInfo.mcht_info.getMin_num());
        minAmount = Float.parseFloat(merchantInfo.mcht_info.getMin_amount());
        updateCart(data.cart_list);
        // Promotion i is inserted at index i, so they keep their order ahead of the categories.
        // For example, promotions P0, P1 and categories C0, C1 become P0, P1, C0, C1. If cat_list
        // is null, the promotions are dropped.
        if (data.promotion_list != null && data.promotion_list.size() > 0) {
            for (int i = 0; i < data.promotion_list.size(); i++) {
                if (data.cat_list != null) {
                    data.cat_list.add(i, data.promotion_list.get(i));
                }
            }

        }
        pagination = data.pagination;
        // categories now refers to the same list as merchantInfo.cat_list, promotions included.
        categories = data.cat_list;
        if (categories != null && categories.size() > 0) {
            // The first entry is selected and expanded, which matches groupIndex's starting value
            // of 0.
            categoryAdapter.setData(categories, data.cat_list.get(0).cat_id, data.selected);
            mElvLeftContain.expandGroup(0);
        }
        if (data.pagination != null) {
            updateGoodsList(data.pagination);
        }
        mRlMerchantBottomLayout.setVisibility(View.VISIBLE);
        hideRequestLoading();
    }

    @Override
    public void showMerchantCart(MerchantCartResp data) {
        // The whole cart response is replaced, and both maps are rebuilt from its list.
        cartResp = data;
        updateCart(data.cart_list);
    }

    /**
     * 加载二级类目的商品
     *
     * @param data 二级类目及商品分页数据
     */
    @Override
    public void showMchtTwoInfo(MchtTwoInfoResp data) {
        // The stored pagination is where onLoadMoreRequested continues from. categories must be
        // non-null here, because it is indexed without a check.
        pagination = data.pagination;

        // When there are children, the group's existing children list is cleared and refilled, or
        // created if it was null. Either way only the selected group stays expanded afterwards.
        if (data.cat_list != null && data.cat_list.size() > 0) {
            if (categories.get(groupIndex).children == null) {
                List<MchtChildrenItemBean> levelThreeCats = new ArrayList<>();
                levelThreeCats.addAll(data.cat_list);//放到一级类目的children集合中
                categories.get(groupIndex).children = levelThreeCats;
            } else {
                categories.get(groupIndex).children.clear();
                categories.get(groupIndex).children.addAll(data.cat_list);
            }
            categoryAdapter.setData(categories, categories.get(groupIndex).cat_id, data.selected);
            mElvLeftContain.expandGroup(groupIndex);
            mElvLeftContain.smoothScrollToPosition(groupIndex);
            // 收起其他类目
            for (int i = 0; i < categories.size(); i++) {
                if (i != groupIndex) {
                    mElvLeftContain.collapseGroup(i);
                }
            }
        } else {
            //没有子类目时children置为空集合
            if (categories.get(groupIndex).children == null) {
                List<MchtChildrenItemBean> levelThreeCats = new ArrayList<>();
                categories.get(groupIndex).children = levelThreeCats;
            }
            categoryAdapter.setData(categories, categories.get(groupIndex).cat_id, data.selected);
            mElvLeftContain.expandGroup(groupIndex);
            mElvLeftContain.smoothScrollToPosition(groupIndex);
            // 收起其他类目
            for (int i = 0; i < categories.size(); i++) {
                if (i != groupIndex) {
                    mElvLeftContain.collapseGroup(i);
                }
            }
        }
        // The goods in this reply fill the list directly, so a group click needs no separate
        // loadGoods call; childIndex was reset to 0 for this.
        if (data.pagination != null) {
            updateGoodsList(data.pagination);
        }
    }

    @Override
    public void showMchtOnlyRight(MchtOnlyRightResp data) {
        // Ends the loading indicator that a child click shows, and stores the new pagination for
        // later pages.
        hideRequestLoading();
        pagination = data.pagination;
        categoryAdapter.setData(categories, categories.get(groupIndex).cat_id, data.selected);
        updateGoodsList(data.pagination);

    }

    @Override
    public void showMchtEvaluate(MchtEvaluateResp data) {

    }

    /**
     * Builds the add-to-cart tracking event; the merchant name is added only once merchant info
     * has loaded. A JSONException is only printed, so tracking never interrupts a cart change.
     */
    private void trackAddCart(SpcSkuBean skuBean, String type) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (merchantInfo != null) {
                jsonObject.put("mcht_name", merchantInfo.mcht_info.getName());
            }
            jsonObject.put("mcht_id", skuBean.mcht_sku_info.mcht_id);
            jsonObject.put("sku_id", skuBean.sku_info.getSku_id());
            jsonObject.put("sku_name", skuBean.sku_info.getName());
            jsonObject.put("sku_spec", skuBean.sku_info.getSpec());
            jsonObject.put("sku_unit", skuBean.sku_info.getCs_unit());
            jsonObject.put("type", type);
            jsonObject.put("is_from_search", "0");
            SensorsTracker.trackEvent(getActivity(), "shop_addCart", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * 动画加入购物车
     *
     * @param addPicView 动画起点的view
     */
    private void animateAddToCart(View addPicView) {
        // 动画加入购物车
        int[] startLoc = new int[2];
        int[] endLoc = new int[2];
        addPicView.getLocationInWindow(startLoc);
        mIvMerchantShopCart.getLocationInWindow(endLoc);
        cartIcon = new ImageView(getActivity());
        cartIcon.setImageResource(R.mipmap.ic_shop_anm_icon);
        cartAnimHelper.startFly(getActivity(), cartIcon, startLoc, endLoc);
        cartAnimHelper.setCallback(new CartFlyAnimator.FlyAnimationCallback() {
            @Override
            public void onFlyStart(CartFlyAnimator anim) {
            }

            @Override
            public void onFlyEnd(CartFlyAnimator anim) {
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Decides from the last stored pagination. With page 2, size 20 and total 45, 40 is not
        // more than 45, so page 3 is requested. On page 3, 60 is more than 45, so loading ends.
        // With total 40, page 3 is still requested, and its empty reply ends loading in
        // updateGoodsList.
        int crtPageNum = StringUtils.toInt(pagination.page);
        int pageSize = StringUtils.toInt(pagination.size);
        int totalCount = StringUtils.toInt(pagination.total);
        if (crtPageNum * pageSize > totalCount) {
            goodsAdapter.loadMoreEnd();
            showKindredFooter();
        } else {
            crtPageNum++;
            loadGoods(crtPageNum + "");
            // The "see similar" footer is hidden while the next page loads, and is shown again
            // only when paging ends.
            if (footerView != null) {
                footerView.setVisibility(View.GONE);
            }
        }


    }


    /**
     * 更新购物车数据和底部起送提示
     *
     * @param list 购物车商品
     */
    private void updateCart(List<MerchantShopCartItemBean> list) {

        // A non-empty list rebuilds both maps from scratch. Items with an empty num or price are
        // skipped, so they are left out of the badge and total.
        if (list != null && list.size() > 0) {
            skuNumMap.clear();
            cartItemMap.clear();
            cartItems = list;
            for (int i = 0; i < list.size(); i++) {
                MerchantShopCartItemBean item = list.get(i);
                if (!StringUtils.isEmpty(item.num) && !StringUtils.isEmpty(item.price)) {
                    skuNumMap.put(item.sku_id, item.num);
                    cartItemMap.put(item.sku_id, item);
                }
            }
            goodsAdapter.setSkuNumbers(skuNumMap);
            refreshCartSummary();
        } else {
            // With an empty or null cart, the message comes from the thresholds alone. For
            // example, minCount 5 and minAmount 100 give 还差5件 followed by the formatted 100 and
            // 元起送.
            mRtvMsgMchtTip.setVisibility(View.GONE);

            mTvAllPriceContain.setText(getString(R.string.merchant_detail_bottom_all_price_tip));
            if (minCount == 0 && minAmount == 0) {
                mTvFreightContain.setText("已满足配送条件");
            } else if (minCount != 0 && minAmount != 0) {
                mTvFreightContain.setText("还差" + minCount + "件" + StringUtils.formatPrice(minAmount) + "元起送");
            } else if (minCount != 0) {
                mTvFreightContain.setText("还差" + minCount + "件起送");
            } else if (minAmount != 0) {
                mTvFreightContain.setText("还差" + StringUtils.formatPrice(minAmount) + "元起送");
            }
            // The maps are cleared, and the adapter gets the empty map, so no row keeps a stale
            // quantity.
            skuNumMap.clear();
            cartItemMap.clear();
            goodsAdapter.setSkuNumbers(skuNumMap);
        }
    }

    /**
     * Always opens at page one. The merchant name is added only when merchant info has loaded, and
     * merchantInfo is passed even if it is still null.
     */
    private void openSearchPage(MerchantCartResp bean) {
        if (!StringUtils.isEmpty(mchtId)) {

            SearchConditionBean searchConditionBean = new SearchConditionBean();
            searchConditionBean.mcht_id = mchtId;
            searchConditionBean.page = "1";
            if (merchantInfo != null && merchantInfo.mcht_info != null) {
                searchConditionBean.mcht_name = merchantInfo.mcht_info.getName();
            }
            PageNavigator.openMchtSearch(getActivity(), searchConditionBean, merchantInfo, tab, bean);
        }
    }


    /**
     * Always totals the fragment's own cartItemMap, so list changes and listener patches show only
     * after this runs.
     */
    private void refreshCartSummary() {
        updateCartSummary(cartItemMap);
    }

    /**
     * Adds up quantity and quantity times price over all entries. For example, {num "2", price
     * "3.5"} and {num "1", price "10"} give 3 items and 17.0. price goes through Float.parseFloat,
     * so a non-numeric price throws.
     */
    private void updateCartSummary(Map<String, MerchantShopCartItemBean> cartItemMap1) {
        float sumPrice = 0;
        float minusPrice = 0;
        int sumNumber = 0;
        for (Map.Entry<String, MerchantShopCartItemBean> entry : cartItemMap1.entrySet()) {
            MerchantShopCartItemBean cartItem = entry.getValue();
            sumNumber = sumNumber + StringUtils.toInt(cartItem.num);
            float quantity = StringUtils.toInt(cartItem.num);
            sumPrice = quantity * Float.parseFloat(cartItem.price) + sumPrice;
        }
        // The badge is hidden for an empty cart and shows the total item count otherwise.
        if (sumNumber == 0) {
            mRtvMsgMchtTip.setVisibility(View.GONE);
        } else {
            mRtvMsgMchtTip.setVisibility(View.VISIBLE);
        }
        BadgeUtils.setBadgeCount(mRtvMsgMchtTip, sumNumber);
        if (sumPrice == 0) {
            mTvAllPriceContain.setText(getString(R.string.merchant_detail_bottom_all_price_tip));
        } else {
            mTvAllPriceContain.setText("店铺合计：￥" + StringUtils.formatPrice(sumPrice));
        }
        // The case where both thresholds are short is checked first. With minCount 5 and minAmount
        // 20, the 3 items and 17.0 above give 还差2件 followed by the formatted 3.0 and 元起送. When
        // both thresholds are 0, the cart always meets the delivery condition.
        if (sumNumber < minCount && sumPrice < minAmount) {
            minusPrice = minAmount - sumPrice;
            mTvFreightContain.setText("还差" + (minCount - sumNumber) + "件" + StringUtils.formatPrice(minusPrice) + "元起送");

        } else if (sumNumber < minCount) {
            mTvFreightContain.setText("还差" + (minCount - sumNumber) + "件起送");
        } else if (sumPrice < minAmount) {
            minusPrice = minAmount - sumPrice;
            mTvFreightContain.setText("还差" + StringUtils.formatPrice(minusPrice) + "元起送");
        } else {
            mTvFreightContain.setText("已满足配送条件");
        }

    }


    /**
     * 加载商品成功的回调
     *
     * @param data 商品分页数据
     */
    private void updateGoodsList(MerchantInfoPagination data) {
        // Page one replaces the list, clears the adapter's selectedNumbers and applies skuNumMap
        // again, while later pages are appended. A page shorter than pageSize ends paging; for
        // example, 7 items with size 20 end paging and add the footer.
        int currPage = StringUtils.toInt(data.page);
        int pageSize = StringUtils.toInt(data.size);
        int totalCount = StringUtils.toInt(data.total);

        if (data.list != null && data.list.size() > 0) {
            if (currPage == 1) {
                goodsAdapter.setNewData(data.list);
                goodsAdapter.selectedNumbers.clear();
                if (skuNumMap != null && skuNumMap.size() > 0) {
                    goodsAdapter.setSkuNumbers(skuNumMap);
                }
            } else {
                goodsAdapter.addData(data.list);
                if (skuNumMap != null && skuNumMap.size() > 0) {
                    goodsAdapter.setSkuNumbers(skuNumMap);
                }
            }
            goodsAdapter.loadMoreComplete();
            if ((data.list.size()) < pageSize) {
                goodsAdapter.loadMoreEnd();
                showKindredFooter();
            }
        } else {
            // An empty first page shows the empty view. An empty later page ends the adapter's
            // load-more.
            if (currPage == 1) {
                goodsAdapter.setNewData(null);
                showEmptyView();

            } else {
                goodsAdapter.loadMoreEnd();
            }
        }

    }

    private void showEmptyView() {
        // A new empty view is inflated on each call and handed to the adapter, replacing any
        // earlier one.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_search_empty, null);
        ImageView emptyIcon = (ImageView) emptyView.findViewById(R.id.iv_empty_pic);
        emptyIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_provider_empty));
        TextView emptyText = (TextView) emptyView.findViewById(R.id.tv_empty_text);
        emptyText.setText(getString(R.string.merchant_detail_empty_tip));

        goodsAdapter.setEmptyView(emptyView);
    }

    private void showKindredFooter() {
        // Earlier footers are removed first, so only one footer is ever shown, and footerView
        // always points at it.
        if (goodsAdapter.getFooterViewsCount() > 0) {
            goodsAdapter.removeAllFooterView();
        }
        footerView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.view_mcht_detail_check_kindred, null);
        footerView.setVisibility(View.VISIBLE);
        TextView tvKindred = (TextView) footerView.findViewById(R.id.tv_check_kindred);
        tvKindred.setVisibility(View.VISIBLE);
        // The link is hidden only while the selected group's children are still null, that is,
        // before showMchtTwoInfo has filled them.
        if (merchantInfo != null && merchantInfo.cat_list != null) {
            MchtCatItemBean merchantCategoryItem = merchantInfo.cat_list.get(groupIndex);
            if (merchantCategoryItem != null && merchantCategoryItem.children == null) {
                tvKindred.setVisibility(View.GONE);
            }
        }
        tvKindred.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvKindred.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // groupIndex and childIndex are read when the link is clicked, not when the footer
                // was built. A search opens only when the group has children: the selected child's
                // name is the keyword and its cat_id is the single entry of the "cat_ids" filter.
                if (merchantInfo != null && merchantInfo.cat_list != null) {
                    MchtCatItemBean merchantCategoryItem = merchantInfo.cat_list.get(groupIndex);
                    trackOtherShopsClick(merchantCategoryItem, "");
                    if (merchantCategoryItem != null && merchantCategoryItem.children != null && merchantCategoryItem.children.size() > 0) {
                        SearchConditionBean searchConditionBean = new SearchConditionBean();
                        searchConditionBean.keyword = merchantCategoryItem.children.get(childIndex).getName();
                        Map<String, Object> filter = new HashMap<>();
                        String cat_id = merchantCategoryItem.children.get(childIndex).getCat_id();
                        List<String> list = new ArrayList<>();
                        list.add(cat_id);
                        filter.put("cat_ids", list);
                        searchConditionBean.filter = filter;
                        searchConditionBean.page = "1";
                        PageNavigator.openSearch(getActivity(), searchConditionBean, "category");
                    }
                }
            }
        });
        goodsAdapter.setFooterView(footerView);
        // The full refresh makes the new footer appear right away.
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * 加载商品数据
     *
     * @param currPage 页码
     */
    private void loadGoods(String currPage) {
        //清空当前加载的数据
        if (currPage.equals("1")) {
            // Page one clears the list first, so goods from the previous category are not shown
            // while the request runs.
            goodsAdapter.setNewData(null);
        }
        MchtRightReq param = new MchtRightReq();
        param.mcht_id = mchtId;
        // A non-empty children list sends the selected child's id. An empty or null list sends an
        // empty cat_id, and a null categories leaves cat_id unset. The child-click event is
        // tracked on every call with children, later pages included.
        if (categories != null && categories.get(groupIndex).children != null) {
            if (categories.get(groupIndex).children.size() <= 0) {
                param.cat_id = "";//有children集合但是集合为空
            } else {
                param.cat_id = categories.get(groupIndex).children.get(childIndex).getCat_id();//选中的二级类目
                trackChildCategoryClick(categories.get(groupIndex).children.get(childIndex));
            }

        }
        if (categories != null && categories.get(groupIndex).children == null) {
            param.cat_id = "";//不带有children集合
        }
        param.page = currPage;
        param.tab = tab;
        // promotion_type is read through merchantInfo, so this needs showMerchantInfo to have run,
        // or it throws.
        presenter.loadMerchantRight(getActivity(), param,
                merchantInfo.cat_list.get(groupIndex).promotion_type);
    }

    /**
     * @param childrenItemBean 二级类目点击埋点
     */
    private void trackChildCategoryClick(MchtChildrenItemBean childrenItemBean) {
        // Reports a second-level category click, and takes parent_cat_id from the child's own
        // parent id.
        try {
            JSONObject jsonObject = new JSONObject();
            if (merchantInfo != null) {
                jsonObject.put("mcht_id", merchantInfo.mcht_info.getMcht_id());
                jsonObject.put("mcht_name", merchantInfo.mcht_info.getName());

            }
            jsonObject.put("cat_id", childrenItemBean.getCat_id());
            jsonObject.put("cat_name", childrenItemBean.getName());
            jsonObject.put("parent_cat_id", childrenItemBean.getParent_id());
            SensorsTracker.trackEvent(getActivity(), "shop_category_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * @param bean 一级类目点击埋点
     */
    private void trackCategoryClick(MchtCatItemBean bean) {
        // Reports a first-level click using the group's own id, name and parent id, under the same
        // event name as the child click.
        try {
            JSONObject jsonObject = new JSONObject();
            if (merchantInfo != null) {
                jsonObject.put("mcht_id", merchantInfo.mcht_info.getMcht_id());
                jsonObject.put("mcht_name", merchantInfo.mcht_info.getName());

            }
            jsonObject.put("cat_id", bean.cat_id);
            jsonObject.put("cat_name", bean.name);
            jsonObject.put("parent_cat_id", bean.parent_id);
            SensorsTracker.trackEvent(getActivity(), "shop_category_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * @param bean 查看其他店铺埋点
     */
    private void trackOtherShopsClick(MchtCatItemBean bean, String mchtPromotionId) {

        // Reports the selected child when the group has children, and the group itself otherwise.
        try {
            JSONObject jsonObject = new JSONObject();
            if (merchantInfo != null) {
                jsonObject.put("mcht_id", merchantInfo.mcht_info.getMcht_id());
                jsonObject.put("mcht_name", merchantInfo.mcht_info.getName());

            }
            if (bean.children != null && bean.children.size() > 0) {
                jsonObject.put("cat_id", bean.children.get(childIndex).getCat_id());
                jsonObject.put("cat_name", bean.children.get(childIndex).getName());
            } else {
                jsonObject.put("cat_id", bean.cat_id);
                jsonObject.put("cat_name", bean.name);
            }
            SensorsTracker.trackEvent(getActivity(), "shop_clickOtherShops", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * Records that the cart was opened from this page, before the navigation runs.
     */
    private void trackJumpCart() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from", "shop");
            SensorsTracker.trackEvent(getActivity(), "click_jump_cart", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * Keeps the cart maps in step with quantity events from the goods adapter. Decrease and
     * increase update skuNumMap at once and create a cartItemMap entry only for SKUs not already
     * in it. Existing entries, and the bottom bar, change only in onCartResult.
     */
    class SkuChangeListener implements SkuAdapter.OnSkuChangeListener {

        @Override
        public void onDecrease(int source, int current, SpcSkuBean bean, BaseViewHolder holder) {
            // The reduce event records the source and current quantities in its type string, while
            // increase records only "add".
            trackAddCart(bean, "reduce   source" + source + "   current" + current);
            skuNumMap.put(bean.sku_info.getSku_id(), current + "");
            if (!cartItemMap.containsKey(bean.sku_info.getSku_id())) {
                MerchantShopCartItemBean cartItem = new MerchantShopCartItemBean();
                cartItem.sku_id = bean.sku_info.getSku_id();
                cartItem.mcht_id = bean.mcht_sku_info.mcht_id;
                cartItem.num = current + "";
                cartItem.price = bean.mcht_sku_info.price;
                cartItemMap.put(bean.sku_info.getSku_id(), cartItem);
            }

        }

        @Override
        public void onIncrease(int source, int current, SpcSkuBean bean, BaseViewHolder holder) {
            trackAddCart(bean, "add");
            // The row's add button is where the fly-to-cart animation starts.
            View addPicView = ((NumberChooseView) holder.getView(R.id.view_ncv)).getAddView();
            animateAddToCart(addPicView);
            skuNumMap.put(bean.sku_info.getSku_id(), current + "");
            if (!cartItemMap.containsKey(bean.sku_info.getSku_id())) {
                MerchantShopCartItemBean cartItem = new MerchantShopCartItemBean();
                cartItem.sku_id = bean.sku_info.getSku_id();
                cartItem.mcht_id = bean.mcht_sku_info.mcht_id;
                cartItem.num = current + "";
                cartItem.price = bean.mcht_sku_info.price;
                cartItemMap.put(bean.sku_info.getSku_id(), cartItem);
            }
        }

        @Override
        public void onInput(String input, int source, int newNum, int oldNum, SpcSkuBean bean) {
            // A typed quantity updates only skuNumMap, and an unchanged number changes nothing.
            if (newNum > oldNum) {
                //add
                skuNumMap.put(bean.sku_info.getSku_id(), newNum + "");
            } else if (newNum < oldNum) {
                // reduce
                skuNumMap.put(bean.sku_info.getSku_id(), newNum + "");
            }
        }

        @Override
        public void onCartResult(ShopCartAddOrDeleteResp result, int type, int snapShot, SpcSkuBean bean) {
            // The server's sku_total overwrites the quantity in both maps; cartItemMap is changed
            // only if it already has the SKU. The summary is then recomputed, and the host
            // activity, which must be a MerchantDetailActivity or the cast throws, receives
            // cartItemMap itself.
            if (bean != null) {
                skuNumMap.put(bean.sku_info.getSku_id(), result.sku_total);
                if (cartItemMap.get(bean.sku_info.getSku_id()) != null) {
                    cartItemMap.get(bean.sku_info.getSku_id()).num = result.sku_total;
                }
                refreshCartSummary();
                //通知activity更新
                ((MerchantDetailActivity) getActivity()).onCartUpdated(cartItemMap);
            }
        }
    }

}
