/*
 * Shows one merchant's detail screen: a header with name, company, rule tags, rating text and a
 * notice marquee, a two-page pager for ordering goods and for reviews, and a bottom bar with the
 * cart total and how far the cart is from the minimum order. The merchant id and tab arrive as
 * Intent extras and are sent to a MerchantPresenter2, which answers through the MerchantCallback
 * methods below. showMerchantInfo sets the minimums (minCount and minAmount) that every later cart
 * summary compares against. Each resume re-requests the cart and the first page of reviews. The
 * cart is mirrored in two maps keyed by sku id.
 */
package vip.lskdb.www.ui.activity.merchant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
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
import vip.lskdb.www.mvp.MerchantPresenter2;
import vip.lskdb.www.mvp.contract.MerchantCallback;
import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.bean.request.merchant.MchtEvaluateResp;
import vip.lskdb.www.bean.response.merchant.MchtCatItemBean;
import vip.lskdb.www.bean.response.merchant.MchtOnlyRightResp;
import vip.lskdb.www.bean.response.merchant.MchtTwoInfoResp;
import vip.lskdb.www.bean.response.merchant.MerchantCartResp;
import vip.lskdb.www.bean.response.merchant.MerchantInfoPagination;
import vip.lskdb.www.bean.response.merchant.MerchantInfoResp;
import vip.lskdb.www.bean.response.merchant.MerchantShopCartItemBean;
import vip.lskdb.www.bean.response.merchant.NotesBean;
import vip.lskdb.www.bean.response.order.MchtInfoBean;
import vip.lskdb.www.bean.response.store.RuleTextBean;
import vip.lskdb.www.ui.assist.ProductTagStyler;
import vip.lskdb.www.ui.assist.SimpleTabEntity;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.ui.fragment.MerchantEvaluateListFragment;
import vip.lskdb.www.ui.fragment.MerchantGoodsListFragment;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.widget.FlowLayout.FlowLayout;
import vip.lskdb.www.widget.FlowLayout.TagAdapter;
import vip.lskdb.www.widget.FlowLayout.TagFlowLayout;
import vip.lskdb.www.widget.MarqueeView.MarqueeView;
import vip.lskdb.www.widget.tablayout.CommonTabLayout;
import vip.lskdb.www.widget.tablayout.listener.OnTabSelectListener;
import vip.lskdb.www.widget.tablayout.entity.TabEntity;
import vip.lskdb.www.widget.tablayout.utils.BadgeUtils;
import vip.lskdb.www.widget.tablayout.widget.MsgView;

/**
 * desc: 店铺详情
 */
public class MerchantDetailActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, MerchantCallback {
    @BindView(R.id.tv_merchant_favorable_rate)
    TextView mTvMerchantFavorableRate;
    @BindView(R.id.tv_merchant_success_rate)
    TextView mTvMerchantSuccessRate;
    @BindView(R.id.ll_rate)
    LinearLayout mLlRate;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.tb_merchant_layout)
    Toolbar mTbMerchantLayout;
    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;
    @BindView(R.id.tfl_contain)
    TagFlowLayout mTflContain;
    @BindView(R.id.abl_contain)
    AppBarLayout mAblContain;
    @BindView(R.id.cdl_layout)
    CoordinatorLayout mCdlLayout;
    @BindView(R.id.mv_merchant_marquee)
    MarqueeView mMarqueeView;
    @BindView(R.id.rl_merchant_marqueeview)
    RelativeLayout mRlMerchantMarqueeview;
    @BindView(R.id.tv_all_price_contain)
    TextView mTvAllPriceContain;
    @BindView(R.id.tv_freight_contain)
    TextView mTvFreightContain;
    @BindView(R.id.tv_goto_shoping_cart)
    TextView mTvGotoShopingCart;
    @BindView(R.id.iv_merchant_shop_cart)
    ImageView mIvMerchantShopCart;
    @BindView(R.id.rl_merchant_bottom_layout)
    RelativeLayout mRlMerchantBottomLayout;
    @BindView(R.id.rtv_msg_mcht_tip)
    MsgView mRtvMsgMchtTip;
    @BindView(R.id.ctl_top)
    CommonTabLayout mCtlTop;

    /**
     * Read from the Intent in initViews; an empty value stops the merchant info request in
     * loadMerchantIfNeeded.
     */
    private String mchtId;
    private String tab;
    /**
     * Attached to this activity in initViews before any load call, so its results come back
     * through the show* callbacks.
     */
    private MerchantPresenter2 presenter;
    private MerchantInfoResp merchantInfo;
    private List<MerchantShopCartItemBean> shopCartItems;
    private List<MchtCatItemBean> catList;
    /**
     * Minimum item count and order amount from mcht_info; both stay 0 until showMerchantInfo
     * parses them, and 0 means no minimum in the freight text.
     */
    private int minCount;
    private float minAmount;
    private MerchantInfoPagination pagination;

    private MerchantPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private MerchantGoodsListFragment goodsFragment;
    private MerchantEvaluateListFragment evaluateFragment;

    /**
     * Quantity per sku_id, rebuilt together with skuItemMap in updateCart and cleared with it when
     * the cart is empty.
     */
    private Map<String, String> skuNumMap = new HashMap<>();
    /**
     * Cart lines per sku_id that have both num and price; refreshCartSummary totals this map.
     */
    private Map<String, MerchantShopCartItemBean> skuItemMap = new HashMap<>();
    /**
     * Holds the latest cart response; showMerchantInfo copies only its cart_list into it, while
     * showMerchantCart replaces the whole object.
     */
    private MerchantCartResp cartResp = new MerchantCartResp();

    /**
     * The extra keys written here must match the ones initViews reads back.
     */
    public static void start(Context context, String mchtId, String tab) {
        Intent starter = new Intent(context, MerchantDetailActivity.class);
        starter.putExtra("extra_mcht_id", mchtId);
        starter.putExtra("extra_tab", tab);
        context.startActivity(starter);
    }

    @Override
    public void initViews() {
        initMerchantToolbar();
        presenter = new MerchantPresenter2();
        presenter.attachView(this);
        getToolbar().setVisibility(View.GONE);
        // Read before loadMerchantIfNeeded below, which needs the id to decide whether to request.
        mchtId = getIntent().getStringExtra("extra_mcht_id");
        tab = getIntent().getStringExtra("extra_tab");
        initPlaceholder();
        loadMerchantIfNeeded();
    }

    private void initPlaceholder() {
    }

    private void loadMerchantCart() {
        presenter.loadMerchantCart(this, mchtId, tab);
    }

    private void loadComments() {
        // Always asks for page "1" with size "10"; only the total in the reply is used here, for
        // the review tab title.
        presenter.loadMerchantEvaluate(this, mchtId, "1", "10");
    }

    @Override
    protected void onResume() {
        // Runs on every resume, not only the first, so cart changes made on other screens show in
        // the bottom bar and in the goods page.
        loadMerchantCart();
        loadComments();
        super.onResume();
    }

    /**
     * The toolbar's back arrow just closes the activity.
     */
    private void initMerchantToolbar() {
        mTbMerchantLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reused by onRetry; with no merchant id no request is sent, so the content layout is never
     * shown.
     */
    private void loadMerchantIfNeeded() {
        if (!StringUtils.isEmpty(mchtId)) {
            presenter.loadMerchantInfo(this, mchtId, tab);
        }
    }

    @Override
    public void initListeners() {

        mIvMerchantShopCart.setOnClickListener(this);
        mTvGotoShopingCart.setOnClickListener(this);

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        mViewpager.setCurrentItem(0);

                        break;
                    case 1:
                        mViewpager.setCurrentItem(1);


                        break;
                }
            }
        });


        // Tab indexes equal pager page indexes: 0 is goods and 1 is reviews, the same order as in
        // initData and buildTabEntities.
        mCtlTop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabUnselect(int position) {

            }
        });
    }


    @Override
    public void initData() {
        // The order in which fragments are added fixes the page indexes that the tab bar relies
        // on.
        fragments = new ArrayList<>();
        goodsFragment = new MerchantGoodsListFragment();
        Bundle args = new Bundle();
        args.putString("mcht_id", mchtId);
        args.putString("tab", tab);
        // The goods page gets the merchant id and the tab; the review page below gets only the id,
        // and showMchtEvaluate later replaces its arguments.
        goodsFragment.setArguments(args);
        evaluateFragment = new MerchantEvaluateListFragment();
        Bundle args1 = new Bundle();
        args1.putString("mcht_id", mchtId);
        evaluateFragment.setArguments(args1);
        fragments.add(goodsFragment);
        fragments.add(evaluateFragment);
        pagerAdapter = new MerchantPagerAdapter(
                getSupportFragmentManager(),
                fragments, this);
        mViewpager.setAdapter(pagerAdapter);
        mViewpager.setCurrentItem(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_merchant_detail_layout;
    }


    @Override
    public void showError(String errorMsg, int code) {
        hideRequestLoading();
        ToastUtils.showErrorToast(this, errorMsg);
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
        // Only cart_list is copied into the existing cartResp; updateCart below builds the maps
        // and the bottom bar from that same list.
        cartResp.cart_list = data.cart_list;
        merchantInfo = data;


        // The minimums are parsed before updateCart, because its freight text reads them;
        // min_amount must be a numeric string, since Float.parseFloat throws on anything else.
        if (merchantInfo.mcht_info != null) {
            minCount = StringUtils.toInt(merchantInfo.mcht_info.getMin_num());
            minAmount = Float.parseFloat(merchantInfo.mcht_info.getMin_amount());
        }

        updateCart(data.cart_list);

        // Each promotion i is inserted at index i of cat_list, so promotions lead in their own
        // order: promotions [P1,P2] and categories [A,B] give [P1,P2,A,B]. Nothing is inserted
        // when cat_list is null.
        if (data.promotion_list != null && data.promotion_list.size() > 0) {
            for (int i = 0; i < data.promotion_list.size(); i++) {
                if (null != data.cat_list) {
                    data.cat_list.add(i, data.promotion_list.get(i));
                }
            }
        }
        pagination = data.pagination;
        if (data.mcht_info != null) {
            bindMerchantHeader(data.mcht_info);
            if (null != data.mcht_info.getRate_info()) {
                mLlRate.setVisibility(View.VISIBLE);
                // A null rate still shows the label and the percent sign, for example "好评率%".
                mTvMerchantFavorableRate.setText("好评率" + (data.mcht_info.getRate_info().good_comment_rate == null ? "" : data.mcht_info.getRate_info().good_comment_rate) + "%");
                mTvMerchantSuccessRate.setText("配送成功率" + (data.mcht_info.getRate_info().deliver_success_rate == null ? "" : data.mcht_info.getRate_info().deliver_success_rate) + "%");
            } else {
                mLlRate.setVisibility(View.GONE);
            }
        }
        catList = data.cat_list;
        showContentLayout();
        // Passes null when mcht_info is missing, and bindNotices then hides the marquee row.
        bindNotices(mMarqueeView, data.mcht_info == null ? null : data.mcht_info.getNotes());
    }

    /**
     * Hides the bottom cart bar and shows the coordinator layout that holds the header and the
     * pager.
     */
    private void showContentLayout() {
        mRlMerchantBottomLayout.setVisibility(View.GONE);
        mCdlLayout.setVisibility(View.VISIBLE);
    }

    /**
     * With a non-empty list it rebuilds both sku maps and recomputes the totals. With a null or
     * empty list it shows the default texts and a freight hint built only from the minimums:
     * minCount 5 and minAmount 100 give "还差5件…元起送" with the amount formatted, 0 and 0 give
     * "已满足配送条件".
     */
    private void updateCart(List<MerchantShopCartItemBean> cartList) {
        if (null != cartList && cartList.size() > 0) {
            skuNumMap.clear();
            skuItemMap.clear();
            shopCartItems = cartList;
            for (int i = 0; i < cartList.size(); i++) {
                MerchantShopCartItemBean bean = cartList.get(i);
                // Lines with no num or price are left out of the totals; when a sku_id repeats,
                // the later line wins.
                if (!StringUtils.isEmpty(bean.num) && !StringUtils.isEmpty(bean.price)) {
                    skuNumMap.put(bean.sku_id, bean.num);
                    skuItemMap.put(bean.sku_id, bean);
                }
            }
            refreshCartSummary();
        } else {
            //默认显示状态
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
            // The maps are cleared after the texts are set, so a later onCartUpdated or refresh
            // does not total old lines.
            skuNumMap.clear();
            skuItemMap.clear();

        }
    }


    private void refreshCartSummary() {
        updateCartSummary(skuItemMap);
    }

    /**
     * Public entry that totals a map supplied by the caller instead of skuItemMap; neither sku map
     * is changed.
     */
    public void onCartUpdated(Map<String, MerchantShopCartItemBean> cartMap) {
        updateCartSummary(cartMap);
    }

    /**
     * Adds up each line's count and price times count, then sets the badge, the total text and the
     * freight hint. Example: lines (2 × 3.5) and (1 × 10) give a count of 3 and a price of 17.
     * With minCount 5 and minAmount 20 both checks fall short, so the text says 2 more items and 3
     * more yuan. The isFinishing guard skips view updates while the activity is closing.
     */
    private void updateCartSummary(Map<String, MerchantShopCartItemBean> cartMap) {
        if (isFinishing()) {
            return;
        }
        int allCount = 0;
        float allPrice = 0f;
        for (Map.Entry<String, MerchantShopCartItemBean> entry : cartMap.entrySet()) {
            MerchantShopCartItemBean value = entry.getValue();
            allCount += StringUtils.toInt(value.num);
            // price must parse as a float; the lines from updateCart are filtered for empty
            // values, but maps passed to onCartUpdated are not.
            allPrice += Float.parseFloat(value.price) * StringUtils.toInt(value.num);
        }

        if (allCount == 0) {
            mRtvMsgMchtTip.setVisibility(View.GONE);
        } else {
            mRtvMsgMchtTip.setVisibility(View.VISIBLE);
        }
        BadgeUtils.setBadgeCount(mRtvMsgMchtTip, allCount);
        if (allPrice == 0) {
            mTvAllPriceContain.setText(getString(R.string.merchant_detail_bottom_all_price_tip));
        } else {
            mTvAllPriceContain.setText("店铺合计：￥" + StringUtils.formatPrice(allPrice));
        }
        // Branches run from both minimums unmet, to items only, to amount only; a cart that meets
        // both minimums reads "已满足配送条件".
        if (allCount < minCount && allPrice < minAmount) {
            mTvFreightContain.setText("还差" + (minCount - allCount) + "件" + StringUtils.formatPrice(minAmount - allPrice) + "元起送");
        } else if (allCount < minCount) {
            mTvFreightContain.setText("还差" + (minCount - allCount) + "件起送");
        } else if (allPrice < minAmount) {
            mTvFreightContain.setText("还差" + StringUtils.formatPrice(minAmount - allPrice) + "元起送");
        } else {
            mTvFreightContain.setText("已满足配送条件");
        }
    }

    /**
     * Collects each note's content text; the marquee row is shown and started only when at least
     * one note exists.
     */
    private void bindNotices(MarqueeView marqueeView, List<NotesBean> notesList) {
        List<String> info = new ArrayList<String>();
        if (null != notesList) {
            for (int i = 0; i < notesList.size(); i++) {
                info.add(notesList.get(i).content);
            }
        }

        if (!info.isEmpty()) {
            mRlMerchantMarqueeview.setVisibility(View.VISIBLE);
            marqueeView.startWithList(info);
        } else {
            mRlMerchantMarqueeview.setVisibility(View.GONE);
        }
    }

    private void bindMerchantHeader(MchtInfoBean mchtInfo) {
        // The title view is looked up inside the custom toolbar rather than bound, because the
        // activity's default toolbar is hidden in initViews.
        TextView tvTitle = ((TextView) mTbMerchantLayout.findViewById(R.id.tv_toolbar_title));
        tvTitle.setText(mchtInfo.getName());
        mTvSubTitle.setText(mchtInfo.getCompany_name());
        // With no rules the tag layout keeps whatever adapter it had before.
        if (null != mchtInfo.getRule_list()
                && mchtInfo.getRule_list().size() > 0) {
            TagAdapter<RuleTextBean> ruleTextBeanTagAdapter = new TagAdapter<RuleTextBean>(mchtInfo.getRule_list()) {
                @Override
                public View getView(FlowLayout parent, int position, RuleTextBean item) {
                    return ProductTagStyler.createRuleTagView(MerchantDetailActivity.this, mTflContain, item);
                }
            };
            mTflContain.setAdapter(ruleTextBeanTagAdapter);
        }

    }

    /**
     * Replaces the stored cart response, refreshes the bottom bar and forwards the same data to
     * the goods page.
     */
    @Override
    public void showMerchantCart(MerchantCartResp data) {
        cartResp = data;
        updateCart(data.cart_list);
        goodsFragment.showMerchantCart(data);
    }

    @Override
    public void showMchtTwoInfo(MchtTwoInfoResp data) {
    }

    @Override
    public void showMchtOnlyRight(MchtOnlyRightResp data) {

    }

    /**
     * A null reply changes nothing. Otherwise the review page gets the response as its "data"
     * argument and the tab titles are rebuilt with the review total.
     */
    @Override
    public void showMchtEvaluate(MchtEvaluateResp data) {
        if (null != data) {
            Bundle args = new Bundle();
            args.putString("mcht_id", mchtId);
            args.putSerializable("data", data);
            evaluateFragment.setArguments(args);
            ArrayList<TabEntity> tablist = buildTabEntities(data.total);
            mCtlTop.setTabData(tablist);
        }
    }


    /**
     * The first tab starts selected; the second shows the review count in parentheses, for example
     * "评价(12)".
     */
    private ArrayList<TabEntity> buildTabEntities(String number) {
        ArrayList<TabEntity> mTabEntities = new ArrayList<>();

        SimpleTabEntity tab1 = new SimpleTabEntity("订货");
        tab1.setSelected(true);
        SimpleTabEntity tab2 = new SimpleTabEntity("评价(" + number + ")");
        tab2.setSelected(false);
        mTabEntities.add(tab1);
        mTabEntities.add(tab2);
        return mTabEntities;
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Both cart controls log the same tracking event and open the shopping cart with the
            // current tab.
            case R.id.tv_goto_shoping_cart: {
                trackCartJump();
                PageNavigator.openShopCart(this, tab);
                break;
            }
            case R.id.iv_merchant_shop_cart:
                trackCartJump();
                PageNavigator.openShopCart(this, tab);
                break;
            default:
                break;
        }
    }

    /**
     * Sends "click_jump_cart" with from=shop; a JSON error is only printed and does not block the
     * navigation that follows.
     */
    private void trackCartJump() {
        try {
            JSONObject tracks = new JSONObject();
            tracks.put("from", "shop");
            SensorsTracker.trackEvent(this, "click_jump_cart", tracks);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRetry() {
        loadMerchantIfNeeded();
    }


    /**
     * A REFRESH_COMMENT_NUM event rebuilds the tab titles from its data through String.valueOf, so
     * null data shows as "评价(null)".
     */
    @Override
    public void onEventReceived(EventObj event) {
        switch (event.getEvent()) {
            case REFRESH_COMMENT_NUM: {
                ArrayList<TabEntity> tablist = buildTabEntities(String.valueOf(event.getData()));
                mCtlTop.setTabData(tablist);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

    /**
     * Serves the fragment list as pager pages in list order, with the count equal to the list
     * size.
     */
    public static class MerchantPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private Context context;

        public MerchantPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, Context context) {
            super(fm);
            this.fragments = fragmentList;
            this.context = context;
            // Commits an empty transaction with commitAllowingStateLoss, which does not throw if
            // the manager's state is already saved.
            fm.beginTransaction().commitAllowingStateLoss();
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Returning the position as the item id keeps each page's fragment tag tied to its index.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

    }
}
