/*
 * Shows one product with its selectable property rows (tags) and a paged list of merchants
 * offering the chosen sku, and lets the user change cart quantities from that list or from a
 * merchant dialog. ProductDetailPresenter loads the detail, and showProductDetail then rebuilds
 * the property rows in propList order, restores the preselected sku, marks which tags can still be
 * picked and fills the merchant list. A tag click builds a key of sorted ";"-joined ids, looks it
 * up in sku_map to update the header, and requests page 1 of merchants for that sku; load-more
 * asks for the following pages. selectedPropIds, skuToValues and valueToSkus are shared by the
 * click handlers and give each tag its state: 0 selectable, 1 selected, 2 ruled out. Cart-count
 * and login events flag the page so that the next onResume reloads it.
 */
package vip.lskdb.www.ui.activity.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.R;
import vip.lskdb.www.mvp.ProductDetailPresenter;
import vip.lskdb.www.mvp.ShoppingCartPresenter;
import vip.lskdb.www.mvp.contract.MchtListProductCallback;
import vip.lskdb.www.mvp.contract.ShopCartCallback;
import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.bean.local.SourceSearchBean;
import vip.lskdb.www.bean.response.product.MchtListBean;
import vip.lskdb.www.bean.response.product.ProductDetailResp;
import vip.lskdb.www.bean.response.product.ProductProviderBean;
import vip.lskdb.www.bean.response.product.PropChildBean;
import vip.lskdb.www.bean.response.product.PropListBean;
import vip.lskdb.www.bean.response.product.SkuMapItemValueBean;
import vip.lskdb.www.bean.response.shopcar.ShopCartEnsureOrderResp;
import vip.lskdb.www.bean.response.shopcar.ShoppingCartInfoResp;
import vip.lskdb.www.bean.response.shopcar.SpcDelIntBean;
import vip.lskdb.www.bean.response.shopcar.SpcDelResp;
import vip.lskdb.www.image.ImageUtils;
import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.ui.adapter.ProductDetailProviderAdapter;
import vip.lskdb.www.ui.assist.CartFlyAnimator;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.view.loadmore.CustomLoadMoreView;
import vip.lskdb.www.widget.FlowLayout.FlowLayout;
import vip.lskdb.www.widget.FlowLayout.TagAdapter;
import vip.lskdb.www.widget.FlowLayout.TagFlowLayout;
import vip.lskdb.www.widget.MerchantDetailDialog;
import vip.lskdb.www.widget.NumberChooseView;
import vip.lskdb.www.widget.observablesview.ObservableRecyclerView;
import vip.lskdb.www.widget.observablesview.ScrollCallbacks;
import vip.lskdb.www.widget.observablesview.ScrollState;
import vip.lskdb.www.widget.tablayout.utils.BadgeUtils;
import vip.lskdb.www.widget.tablayout.widget.MsgView;

/**
 * Serves as the view for both presenters and as the listener for app bar offsets, load-more and
 * list scrolling; the shopping-cart result callbacks and the observable-scroll callbacks do
 * nothing here.
 */
public class ProductDetailActivity2 extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, BaseQuickAdapter.RequestLoadMoreListener, MchtListProductCallback, ShopCartCallback, ScrollCallbacks {

    @BindView(R.id.abl_layout)
    AppBarLayout mAblLayout;
    @BindView(R.id.ll_top_header)
    LinearLayout mLlTopHeader;
    @BindView(R.id.iv_last_header_img)
    ImageView mIvLastHeaderImg;
    @BindView(R.id.tv_last_header_product_name)
    TextView mTvLastHeaderProductName;
    @BindView(R.id.tv_last_header_product_type)
    TextView mTvLastHeaderProductType;
    @BindView(R.id.iv_product_pic)
    ImageView mIvProductPic;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_sku_type)
    TextView mTvSkuType;
    @BindView(R.id.view_split)
    View mViewSplit;
    @BindView(R.id.fl_sku_type_content)
    LinearLayout mFlSkuTypeContent;
    @BindView(R.id.rlv_supplier_content)
    ObservableRecyclerView mRlvSupplierContent;
    @BindView(R.id.ll_big_product_top)
    LinearLayout mLlBigProductTop;
    @BindView(R.id.ll_all_contain)
    CoordinatorLayout mLlAllContain;
    /**
     * Page number kept as a string. "1" makes showProviders replace the list and lets
     * buildInnerProviders drop the header; any other value appends. It is set by sendSkuUpdate and
     * onLoadMoreRequested, and refreshOnResume resets it to "1".
     */
    private String pageIndex = "1";
    /**
     * Reused buffer holding only the most recent page, inner merchants first and then outer ones;
     * it is cleared before each page is added, so it never holds the whole list.
     */
    private List<ProductProviderBean> providers;
    private LinearLayoutManager layoutManager;
    private ProductDetailProviderAdapter providerAdapter;
    private View headerView;
    private List<PropListBean> propList;
    private View emptyView;
    private SourceSearchBean sourceBean;
    private MerchantDetailDialog skuDialog;
    private ProductDetailPresenter detailPresenter;
    private ShoppingCartPresenter cartPresenter;
    private ProductDetailResp productDetail;
    /**
     * Paging data of the last merchant page received; onLoadMoreRequested reads page, size and
     * total from it and does nothing while it is null.
     */
    private MchtListBean pagination;
    private String spuId;
    private String skuId;
    /**
     * sku_map of the current detail. A key is one tag id for one row, or two ";"-joined ids for
     * two rows, and refreshSkuUi only finds an entry when its key uses the same order that
     * buildSkuKey and normalizeSkuKey produce.
     */
    private Map<String, SkuMapItemValueBean> skuMap;
    /**
     * Sku last matched by refreshSkuUi; it is passed to the merchant dialog and added to the
     * add-cart tracking when not null.
     */
    private SkuMapItemValueBean currentSku;
    private String verifyStatus;
    private int scrollOffset;
    private ImageView cartIcon;
    private ImageView flyImage;
    private MsgView cartMsgView;
    private NumberChooseView numberChooser;
    /**
     * Selected tag id per row, at key 0 for the first row and key 1 for the second. buildSkuKey
     * needs both entries, and the applyStatesClearing methods delete an entry when its tag becomes
     * ruled out.
     */
    private SparseArray<String> selectedPropIds = new SparseArray<>();
    /**
     * Maps the first id of each two-id sku_map key to the second ids paired with it; filled by
     * indexSkuKey.
     */
    private Map<String, List<String>> skuToValues = new HashMap<>();
    /**
     * Reverse of skuToValues: maps the second id of each key to the first ids paired with it.
     * Nothing shown clears either map, so a reload adds repeated entries, which the contains
     * checks ignore.
     */
    private Map<String, List<String>> valueToSkus = new HashMap<>();
    private List<String> emptyList = new ArrayList<>();
    /**
     * val of a restored tag, copied into productDetail.standar before the merchant dialog opens;
     * tag clicks do not change it.
     */
    private String selectedValue;
    /**
     * Set by cart-count and login events and cleared in onPause; onResume reloads the detail only
     * while it is true.
     */
    private boolean resumed;
    private CartFlyAnimator flyAnimator;
    /**
     * True once the first outer merchant of the current list has been flagged as the outer-section
     * header, so later pages do not repeat it; reset whenever the list restarts at page 1 for a
     * new sku or for a resume reload.
     */
    private boolean headerShown = false;

    /**
     * Opens the detail page; the three extras are read back in initViews, the source bean through
     * getSerializableExtra.
     */
    public static void start(Context context, String spuId, String skuId, SourceSearchBean bean) {
        Intent intent = new Intent(context, ProductDetailActivity2.class);
        intent.putExtra("spu_id", spuId);
        intent.putExtra("sku_id", skuId);
        intent.putExtra("extra_source", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_product_detail_layout;
    }

    @Override
    public void initViews() {
        initCartToolbar();
        // Presenters are attached and the list is built before loadProductDetail at the end,
        // because the result callbacks write into providerAdapter and headerView.
        detailPresenter = new ProductDetailPresenter();
        detailPresenter.attachView(this);
        cartPresenter = new ShoppingCartPresenter();
        cartPresenter.attachView(this);
        spuId = getIntent().getStringExtra("spu_id");
        skuId = getIntent().getStringExtra("sku_id");
        sourceBean = (SourceSearchBean) getIntent().getSerializableExtra("extra_source");
        initRecyclerView();
        flyAnimator = new CartFlyAnimator();
        mAblLayout.addOnOffsetChangedListener(this);
        // Stays invisible until the first showProductDetail call makes it visible.
        mLlAllContain.setVisibility(View.INVISIBLE);
        loadProductDetail();
    }

    /**
     * Sets the title and shows the cart icon with a badge taken from the stored cart count;
     * tapping the icon tracks the click and then opens the cart.
     */
    private void initCartToolbar() {
        setTitle(getString(R.string.product_detail_title));
        cartIcon = (ImageView) getToolbar().findViewById(R.id.iv_right_mcht_image);
        cartIcon.setVisibility(View.VISIBLE);
        cartMsgView = (MsgView) getToolbar().findViewById(R.id.rtv_msg_product_tip);
        String shopCartNum = AppPrefs.getCartNum(this);
        // An empty stored count leaves the badge as the layout defines it, and a count of zero or
        // less hides it. Example: "3" shows a badge of 3.
        if (!TextUtils.isEmpty(shopCartNum)) {
            if (StringUtils.toInt(shopCartNum) > 0) {
                cartMsgView.setVisibility(View.VISIBLE);
                BadgeUtils.setBadgeCount(cartMsgView, StringUtils.toInt(shopCartNum));
            } else {
                cartMsgView.setVisibility(View.GONE);
            }
        }
        cartIcon.setOnClickListener(v -> {
            jumpToCart();
            PageNavigator.openShopCart(ProductDetailActivity2.this, "own");
        });
    }


    /**
     * Only sends the tracking event; the caller does the navigation to the cart. A JSON error is
     * printed and ignored.
     */
    private void jumpToCart() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from", "productDetail");
            SensorsTracker.trackEvent(this, "click_jump_cart", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the merchant list. The adapter's two click paths either open the merchant dialog or
     * change a quantity inline, and load-more is wired to onLoadMoreRequested. headerView is
     * inflated here but only added when a page has inner merchants.
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        providerAdapter = new ProductDetailProviderAdapter(this, new ArrayList<>(), new ProductDetailProviderAdapter.ProviderClickListener() {
            // Opens the merchant dialog for the tapped row, and only after a detail has loaded.
            // The dialog receives the detail, the row's merchant, the current sku and the row
            // holder.
            @Override
            public void onProviderClick(BaseViewHolder helper, ProductProviderBean provider) {
                if (productDetail != null) {
                    // The dialog gets the restored tag text through the detail's standar field.
                    productDetail.standar = selectedValue;
                    skuDialog = new MerchantDetailDialog(ProductDetailActivity2.this, productDetail, provider, currentSku, helper, new MerchantDetailDialog.MerchantDetailListener() {
                        @Override
                        public void onGotoStore() {
                            skuDialog.dismiss();
                            // Entering the shop is tracked only for logged-in users, but the
                            // navigation happens either way.
                            if (AppPrefs.isLogin(ProductDetailActivity2.this)) {
                                trackEnterShop(provider);
                            }
                            PageNavigator.openMerchantDetail(ProductDetailActivity2.this, provider.mcht_info.getMcht_id(), "own");
                        }

                        // A quantity change inside the dialog is tracked with the position the
                        // dialog passes, and an add starts the fly-to-cart animation from the
                        // chooser's add button.
                        @Override
                        public void onNumberChanged(View view, int layoutPosition, int num, String action, ProductProviderBean provider, int position) {
                            trackAddCart(provider, position, action);
                            numberChooser = (NumberChooseView) view;
                            if (action.equals("add")) {
                                flyToCart(numberChooser.getAddView());
                            }
                        }

                        @Override
                        public void onDismissed(ProductProviderBean returnBean) {
                            Logger2.d("zhangsan", "回传回来的添加商品数量--->" + returnBean.num);
                            syncProviderSelection(returnBean);
                        }
                    });
                    // Stretches the dialog to the full screen width and pins it to the bottom
                    // before showing it.
                    Window dialogWindow = skuDialog.getWindow();
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    DisplayMetrics d = getResources().getDisplayMetrics(); //获取屏幕宽
                    lp.width = d.widthPixels;
                    lp.gravity = Gravity.BOTTOM;
                    dialogWindow.setAttributes(lp);
                    skuDialog.show();
                }
            }

            // Inline quantity change on a list row; the chooser is looked up in the row so that
            // the animation starts at its add button.
            @Override
            public void onNumberChanged(BaseViewHolder helper, int layoutPosition, int position, String action, ProductProviderBean provider) {
                // Tracks the holder's layout position, which counts the list header when one is
                // shown, rather than the positions passed in.
                trackAddCart(provider, helper.getLayoutPosition(), action);
                numberChooser = (NumberChooseView) helper.getView(R.id.view_ncv);
                if (action.equals("add")) {
                    flyToCart(numberChooser.getAddView());
                }
            }
        });

        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        // Registers this activity for load-more on the recycler view; onLoadMoreRequested decides
        // whether another page exists.
        providerAdapter.setOnLoadMoreListener(this, mRlvSupplierContent);
        providerAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRlvSupplierContent.setLayoutManager(layoutManager);
        mRlvSupplierContent.setAdapter(providerAdapter);
        mRlvSupplierContent.setHasFixedSize(true);
        // Inflated without a parent. buildInnerProviders adds it as the adapter header when a page
        // has inner merchants and sets its text each time.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_rv_around_provider, null);
        // Lets the header stay visible together with the empty view when no merchants are shown.
        providerAdapter.setHeaderAndEmpty(true);
        mRlvSupplierContent.setScrollViewCallbacks(this);
        mRlvSupplierContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the list holds more than five items and comes to rest with its first item
                // fully visible, the app bar expands again with animation so the product header
                // returns. Position 0 is the header view when one has been added.
                if (providerAdapter != null && providerAdapter.getItemCount() > 5 && newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    mAblLayout.setExpanded(true, true);
                }
            }
        });

    }

    /**
     * Rebuilds the adapter data with the returned bean in place of the entry that has the same
     * merchant id. Entries without a merchant id are not carried into the new list.
     */
    private void syncProviderSelection(ProductProviderBean returnBean) {
        if (providerAdapter.getData() != null && providerAdapter.getData().size() > 0) {
            List<ProductProviderBean> syncList = new ArrayList<>();
            for (ProductProviderBean bean : (List<ProductProviderBean>) providerAdapter.getData()) {
                if (bean.mcht_info != null && !TextUtils.isEmpty(bean.mcht_info.getMcht_id())) {
                    if (returnBean.mcht_info != null && !TextUtils.isEmpty(returnBean.mcht_info.getMcht_id())) {
                        if (returnBean.mcht_info.getMcht_id().equals(bean.mcht_info.getMcht_id())) {
                            syncList.add(returnBean);
                        } else {
                            syncList.add(bean);
                        }
                    }
                }
            }
            // replaceData resets the adapter to the rebuilt list, which includes rows from every
            // loaded page.
            providerAdapter.replaceData(syncList);
        }
    }

    /**
     * Sends the enter-shop event; a missing merchant id is sent as an empty string.
     */
    private void trackEnterShop(ProductProviderBean provider) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mcht_id", provider.mcht_info != null && provider.mcht_info.getMcht_id() != null ? provider.mcht_info.getMcht_id() : "");
            jsonObject.put("mcht_name", provider.mcht_info.getName());
            SensorsTracker.trackEvent(this, "product_detail_enterShop", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the add-to-cart event with the sku and merchant and, when a sku is selected, its name,
     * spec and unit.
     */
    private void trackAddCart(ProductProviderBean provider, int mchtPosition, String action) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sku_id", provider.mcht_sku_info.sku_id);
            jsonObject.put("mcht_id", provider.mcht_info.getMcht_id());
            jsonObject.put("mcht_name", provider.mcht_info.getName());
            if (currentSku != null) {
                jsonObject.put("sku_name", currentSku.getName());
                jsonObject.put("sku_spec", currentSku.getSpec());
                jsonObject.put("sku_unit", currentSku.getCs_unit());
            }
            // The list position is sent as a string.
            jsonObject.put("mcht_list_index", "" + mchtPosition);
            // Only "reduce" and "add" set a type; any other action sends the event without one.
            if (action.equals("reduce")) {
                jsonObject.put("type", "reduce");
            } else if (action.equals("add")) {
                jsonObject.put("type", "add");
            }
            SensorsTracker.trackEvent(this, "product_detail_addCart", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加到购物车的飞入动画
     */
    private void flyToCart(View view) {
        int[] endXY = new int[2];  //存放动画的终点view 在的屏幕上坐标的位置x y
        int[] startXY = new int[2]; //同理 这是起点view
        // Both points are taken in window coordinates, so the animator can move the image from the
        // add button to the cart icon.
        view.getLocationInWindow(startXY);
        cartIcon.getLocationInWindow(endXY);
        // A new image view is created for every add.
        flyImage = new ImageView(this);
        flyImage.setImageResource(R.mipmap.ic_shop_anm_icon);
        flyAnimator.startFly(this, flyImage, startXY, endXY);
        // The callback is set after startFly and both of its methods are empty, so the animation
        // ends without further action here.
        flyAnimator.setCallback(new CartFlyAnimator.FlyAnimationCallback() {
            @Override
            public void onFlyStart(CartFlyAnimator animator) {

            }

            @Override
            public void onFlyEnd(CartFlyAnimator animator) {

            }
        });
    }

    @Override
    public void initListeners() {
    }

    /**
     * Attaches click listeners to the property rows built by addPropView; only one-row and two-row
     * layouts get listeners. It must run after the rows exist, which is why showProductDetail
     * calls it after the other tag steps.
     */
    private void bindPropTags() {
        if (mFlSkuTypeContent.getChildCount() > 0) {
            if (mFlSkuTypeContent.getChildCount() == 1) {
                LinearLayout propContent = (LinearLayout) mFlSkuTypeContent.getChildAt(0);
                TagFlowLayout tagFlowLayout = (TagFlowLayout) propContent.findViewById(R.id.tll_prop_detail_content);
                TagAdapter adapter = tagFlowLayout.getAdapter();
                tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // In a single row, taps on the selected tag or on a ruled-out tag are
                        // ignored.
                        if (((PropChildBean) adapter.getItem(position)).selected == 1 || ((PropChildBean) adapter.getItem(position)).selected == 2) {
                            return false;
                        }

                        selectTag(position, adapter);

                        // With one row the sku key is the tapped id alone, so it is looked up in
                        // sku_map as it is.
                        selectedPropIds.put(0, ((PropChildBean) adapter.getItem(position)).id);

                        String skuKey = selectedPropIds.get(0);
                        refreshSkuUi(skuKey, true);

                        return true;
                    }
                });
            }

            // With two rows, each row's listener updates both rows, since a pick in one row limits
            // which tags stay available in the other.
            if (mFlSkuTypeContent.getChildCount() == 2) {
                LinearLayout propContent1 = (LinearLayout) mFlSkuTypeContent.getChildAt(0);

                TextView tvPropTitle1 = (TextView) propContent1.findViewById(R.id.tv_prop_red_title);

                TagFlowLayout tagFlowLayout1 = (TagFlowLayout) propContent1.findViewById(R.id.tll_prop_detail_content);
                TagAdapter firstAdapter = tagFlowLayout1.getAdapter();

                LinearLayout propContent2 = (LinearLayout) mFlSkuTypeContent.getChildAt(1);
                TextView tvPropTitle2 = (TextView) propContent2.findViewById(R.id.tv_prop_red_title);

                TagFlowLayout tagFlowLayout2 = (TagFlowLayout) propContent2.findViewById(R.id.tll_prop_detail_content);
                TagAdapter secondAdapter = tagFlowLayout2.getAdapter();

                tagFlowLayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Unlike the single row, a ruled-out tag can be tapped here; it becomes
                        // the selection, and the other row's selection is dropped if it does not
                        // pair with it.
                        if (((PropChildBean) firstAdapter.getItem(position)).selected == 1) {
                            return false;
                        }

                        onFirstPropClick(firstAdapter, position, tvPropTitle2, tvPropTitle1, secondAdapter);

                        // buildSkuKey returns null while only one row has a selection, and
                        // refreshSkuUi then shows the product-level header and the empty merchant
                        // view.
                        String skuKey = buildSkuKey();
                        refreshSkuUi(skuKey, true);

                        return true;
                    }
                });

                tagFlowLayout2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        if (((PropChildBean) secondAdapter.getItem(position)).selected == 1) {
                            return false;
                        }

                        onSecondPropClick(firstAdapter, position, tvPropTitle1, tvPropTitle2, secondAdapter);

                        String skuKey = buildSkuKey();
                        refreshSkuUi(skuKey, true);

                        return true;
                    }
                });
            }
        }
    }

    /**
     * Joins the two selected ids in String order, so the key has the same sorted form that
     * normalizeSkuKey gives; returns null unless both rows have a selection. Example: "12" and
     * "05" give "05;12", while "9" and "10" give "10;9" because the comparison goes character by
     * character.
     */
    private String buildSkuKey() {
        String skuKey = null;
        if (selectedPropIds.size() == 2) {
            String first = selectedPropIds.get(0);
            String second = selectedPropIds.get(1);
            if (first.compareTo(second) > 0) {
                skuKey = second + ";" + first;
            } else {
                skuKey = first + ";" + second;
            }
        }
        return skuKey;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        refreshOnResume();
        super.onResume();
    }

    /**
     * Reloads only when an event has set resumed since the last onPause. It clears the adapter's
     * per-sku quantities, restarts paging at "1", allows the outer header again and requests the
     * detail, whose callback rebuilds the page.
     */
    private void refreshOnResume() {
        if (resumed) {
            providerAdapter.skuNums.clear();
            pageIndex = "1";
            headerShown = false;
            loadProductDetail();
        }
    }

    @Override
    protected void onPause() {
        // Clearing the flag here means only events received after this pause trigger a reload on
        // the next resume.
        resumed = false;
        super.onPause();
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

    /**
     * Updates the cart badge from the new count and, as a login does, flags the page to reload on
     * the next resume.
     */
    @Override
    protected void onEvent(EventObj event) {
        switch (event.getEvent()) {
            case CHANGE_SHOP_CART_NUMBER:
                String shopCartNum = (String) event.getData();
                // A nonzero count is stored and shown as the badge; zero hides the badge and
                // leaves the stored count as it was.
                if (StringUtils.toInt(shopCartNum) != 0) {
                    AppPrefs.setCartNum(this, shopCartNum);
                    cartMsgView.setVisibility(View.VISIBLE);
                    BadgeUtils.setBadgeCount(cartMsgView, StringUtils.toInt(shopCartNum));
                } else {
                    cartMsgView.setVisibility(View.GONE);
                }
                resumed = true;
                break;
            case LOGIN_SUCCESS:
                resumed = true;
                break;
        }
    }

    /**
     * The first load and every reload ask for the product with the current spuId and skuId, so
     * after a tag click the reload uses the last chosen sku.
     */
    private void loadProductDetail() {
        detailPresenter.loadProductDetail(this, spuId, skuId);
    }

    /**
     * Retry repeats the detail request.
     */
    @Override
    protected void onRetry() {
        loadProductDetail();
    }


    /**
     * Hides loading and stops load-more, so a failed request does not leave the list spinning.
     */
    @Override
    public void showError(String message, int errorType) {
        hideRequestLoading();
        if (providerAdapter != null) {
            providerAdapter.loadMoreEnd();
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

    /**
     * Rebuilds the page for a new detail, and the order of steps matters. Rows are added before
     * restoreSelection and updateTagStates read them, restoreSelection fills selectedPropIds
     * before updateTagStates uses it, and bindPropTags attaches listeners to the finished rows.
     * The merchant list is filled last.
     */
    @Override
    public void showProductDetail(ProductDetailResp productDetail) {
        hideNetworkError();
        if (mLlAllContain != null) {
            mLlAllContain.setVisibility(View.VISIBLE);
        }
        verifyStatus = productDetail.sundry_verify_status;
        // The store status goes to the adapter only when it is non-empty; verifyStatus keeps the
        // raw value either way.
        if (providerAdapter != null && !TextUtils.isEmpty(productDetail.sundry_verify_status)) {
            providerAdapter.setStoreStatus(verifyStatus);
        }
        this.productDetail = productDetail;
        this.skuMap = productDetail.sku_map;
        this.propList = productDetail.prop_list;
        // Old rows are removed so a reload does not stack a second set.
        if (mFlSkuTypeContent != null) {
            mFlSkuTypeContent.removeAllViews();
        }
        if (this.propList != null && this.propList.size() > 0) {
            for (int i = 0; i < this.propList.size(); i++) {
                addPropView(this.propList.get(i));
            }
        }

        MchtListBean mchtListBean = productDetail.mcht_pagination;
        // Only two-row products are indexed, since indexSkuKey expects two ids per key; a single
        // row checks sku_map keys directly.
        if (productDetail.sku_map != null && productDetail.sku_map.size() > 0 && this.propList != null) {
            if (this.propList.size() == 2) {
                indexSkuMap(productDetail.sku_map);
            } else if (this.propList.size() == 1) {

            }
        }
        // The preselected key is sorted first so it can match a map key. With click=false the
        // header is updated without requesting a new merchant page, and the change is tracked as
        // type "0".
        if (!StringUtils.isEmpty(productDetail.selected)) {
            String skuKey = normalizeSkuKey(productDetail.selected);
            refreshSkuUi(skuKey, false);
        }
        restoreSelection(productDetail.selected, this.propList);
        updateTagStates(productDetail.sku_map, this.propList);
        bindPropTags();
        // A detail without a merchant list leaves the list as it was.
        if (mchtListBean != null) {
            showProviders(mchtListBean);
        }
    }

    /**
     * Merges one merchant page into the list, inner merchants first and then outer ones. On page
     * "1" the page replaces the list; otherwise it is appended. Load-more ends early when a page
     * has fewer items than the page size: with size "20" and 12 items on a page, loadMoreEnd
     * follows loadMoreComplete.
     */
    private void showProviders(MchtListBean mchtListBean) {
        pagination = mchtListBean;
        List<ProductProviderBean> innerList = buildInnerProviders(mchtListBean);
        List<ProductProviderBean> outerList = buildOuterProviders(mchtListBean);

        if (providers == null) {
            providers = new ArrayList<>();
        }
        providers.clear();
        providers.addAll(innerList);
        providers.addAll(outerList);

        if (providers.size() > 0) {
            if (pageIndex.equals("1")) {
                providerAdapter.replaceData(providers);
            } else {
                providerAdapter.appendData(providers);
            }
            providerAdapter.loadMoreComplete();

            if (providers.size() < StringUtils.toInt(mchtListBean.size)) {
                providerAdapter.loadMoreEnd();
            }

        } else {
            // An empty first page shows the empty view; an empty later page ends load-more.
            if (pageIndex.equals("1")) {
                showEmptyView();
            } else {
                providerAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * Types every outer merchant as NOT_AROUND_PROVIDER, and gives the section header text only to
     * the first one seen since headerShown was last reset. Example: page 1 with three outer
     * entries flags the first of them, and page 2 with two outer entries flags none.
     */
    private List<ProductProviderBean> buildOuterProviders(MchtListBean mchtListBean) {
        List<ProductProviderBean> outerList = new ArrayList<>();
        if (mchtListBean.outer != null && mchtListBean.outer.size() > 0) {
            for (int i = 0; i < mchtListBean.outer.size(); i++) {
                if (headerShown) {
                    ProductProviderBean outerBean = mchtListBean.outer.get(i);
                    outerBean.type = ProductProviderBean.NOT_AROUND_PROVIDER;
                    outerBean.isHeader = false;
                    outerList.add(outerBean);
                } else {
                    headerShown = true;
                    ProductProviderBean outerBean = mchtListBean.outer.get(i);
                    outerBean.type = ProductProviderBean.NOT_AROUND_PROVIDER;
                    outerBean.isHeader = true;
                    outerBean.notAroundHeader = mchtListBean.outer_text;
                    outerList.add(outerBean);
                }
            }
        }
        return outerList;
    }

    /**
     * Types inner merchants as AROUND_PROVIDER and shows headerView with the page's total_text
     * above them; the header is added only if the adapter has none yet.
     */
    private List<ProductProviderBean> buildInnerProviders(MchtListBean mchtListBean) {
        List<ProductProviderBean> innerList = new ArrayList<>();
        if (mchtListBean.inner != null && mchtListBean.inner.size() > 0) {
            if (providerAdapter != null && providerAdapter.getHeaderLayoutCount() <= 0) {
                providerAdapter.addHeaderView(headerView);
            }
            TextView tvTip = (TextView) headerView.findViewById(R.id.tv_header_around_provider);
            tvTip.setText(mchtListBean.total_text);

            for (int i = 0; i < mchtListBean.inner.size(); i++) {
                ProductProviderBean innerBean = mchtListBean.inner.get(i);
                innerBean.type = ProductProviderBean.AROUND_PROVIDER;
                innerList.add(innerBean);
            }
        } else {
            // A first page without inner merchants removes the header; later pages without them
            // keep it.
            if (pageIndex.equals("1")) {
                providerAdapter.removeHeaderView(headerView);
            }
        }
        return innerList;
    }

    /**
     * Empties the adapter and shows the shared empty view with the empty-provider image and
     * message; the view is inflated once and then reused.
     */
    private void showEmptyView() {
        providerAdapter.clearAll();
        if (emptyView == null) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.view_search_empty, null);
        }
        emptyView.setVisibility(View.VISIBLE);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.iv_empty_pic);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_provider_empty);
        imageView.setImageDrawable(drawable);

        TextView textView = (TextView) emptyView.findViewById(R.id.tv_empty_text);
        textView.setText(getString(R.string.product_detail_empty_message));

        // Used for an empty first page and when the selected tags match no usable key.
        providerAdapter.setEmptyView(emptyView);
    }

    /**
     * Merchant-page callback: hides the loading indicator and merges the page through
     * showProviders.
     */
    @Override
    public void showMchtList(MchtListBean mchtListBean) {
        hideRequestLoading();
        showProviders(mchtListBean);
    }

    /**
     * Builds both pair maps from the two-id keys of sku_map.
     */
    private void indexSkuMap(Map<String, SkuMapItemValueBean> skuMap) {
        for (String key : skuMap.keySet()) {
            indexSkuKey(key);
        }
    }

    /**
     * Records one pair in both directions. Example: key "a;c" adds c under a in skuToValues and a
     * under c in valueToSkus, and a later "a;d" appends d under a.
     */
    private void indexSkuKey(String skuKey) {
        // Each key must contain a ";" with an id after it; any ids after the second are ignored.
        String[] split = skuKey.split(";");
        String key1 = split[0];
        String key2 = split[1];

        if (skuToValues.containsKey(key1)) {
            skuToValues.get(key1).add(key2);
        } else {
            List<String> values = new ArrayList<>();
            values.add(key2);
            skuToValues.put(key1, values);
        }

        if (valueToSkus.containsKey(key2)) {
            valueToSkus.get(key2).add(key1);
        } else {
            List<String> values = new ArrayList<>();
            values.add(key1);
            valueToSkus.put(key2, values);
        }
    }

    /**
     * Row i of mFlSkuTypeContent must match propList.get(i); addPropView adds rows in propList
     * order. Matching compares each tag id with the ";"-separated ids of the key, so in each row
     * the first tag in list order whose id equals one of them is marked. selectedValue ends up
     * holding the val of the last row matched.
     */
    private void restoreSelection(String skuKey, List<PropListBean> propList) {
        // The raw preselected key works here unsorted, because each tag id is only checked for
        // membership.
        if (!StringUtils.isEmpty(skuKey)) {
            List<String> keyIds = Arrays.asList(skuKey.split(";"));
            if (mFlSkuTypeContent.getChildCount() > 0 && propList != null && propList.size() > 0) {
                for (int i = 0; i < mFlSkuTypeContent.getChildCount(); i++) {
                    LinearLayout propContent = (LinearLayout) mFlSkuTypeContent.getChildAt(i);
                    TagFlowLayout tagFlowLayout = (TagFlowLayout) propContent.findViewById(R.id.tll_prop_detail_content);
                    TagAdapter adapter = tagFlowLayout.getAdapter();

                    PropListBean propListBean = propList.get(i);
                    for (int j = 0; j < propListBean.list.size(); j++) {
                        if (keyIds.contains(propListBean.list.get(j).id)) {
                            propListBean.list.get(j).selected = 1;
                            selectedValue = propListBean.list.get(j).val;
                            selectedPropIds.put(i, propListBean.list.get(j).id);
                            adapter.notifyDataChanged();
                            break;
                        }

                    }
                }
            }
        }
    }

    /**
     * Sets the starting state of every unselected tag from sku_map. With one row, a tag whose id
     * is a sku_map key stays selectable and the others are ruled out. With two rows, tags are
     * limited to the ids paired with the other row's selection, but only when both rows have a
     * selection.
     */
    private void updateTagStates(Map<String, SkuMapItemValueBean> skuMap, List<PropListBean> propList) {
        if (mFlSkuTypeContent.getChildCount() > 0) {
            if (mFlSkuTypeContent.getChildCount() == 1) {

                PropListBean propListBean1 = propList.get(0);
                LinearLayout propContent = (LinearLayout) mFlSkuTypeContent.getChildAt(0);
                TagFlowLayout tagFlowLayout1 = (TagFlowLayout) propContent.findViewById(R.id.tll_prop_detail_content);
                TagAdapter adapter1 = tagFlowLayout1.getAdapter();

                for (int i = 0; i < adapter1.getCount(); i++) {
                    if (skuMap.containsKey(propListBean1.list.get(i).id)) {
                        if (propListBean1.list.get(i).selected != 1) {
                            propListBean1.list.get(i).selected = 0;
                        }
                    } else {
                        propListBean1.list.get(i).selected = 2;
                    }
                }
                adapter1.notifyDataChanged();
            } else if (mFlSkuTypeContent.getChildCount() == 2) {
                PropListBean propListBean1 = propList.get(0);
                LinearLayout propContent1 = (LinearLayout) mFlSkuTypeContent.getChildAt(0);
                TagFlowLayout tagFlowLayout1 = (TagFlowLayout) propContent1.findViewById(R.id.tll_prop_detail_content);
                TagAdapter adapter1 = tagFlowLayout1.getAdapter();

                PropListBean propListBean2 = propList.get(1);
                LinearLayout propContent2 = (LinearLayout) mFlSkuTypeContent.getChildAt(1);
                TagFlowLayout tagFlowLayout2 = (TagFlowLayout) propContent2.findViewById(R.id.tll_prop_detail_content);
                TagAdapter adapter2 = tagFlowLayout2.getAdapter();

                // If either row has no selection, the method stops without changing either row.
                if (StringUtils.isEmpty(selectedPropIds.get(0))
                        || StringUtils.isEmpty(selectedPropIds.get(1))) {
                    return;
                }

                String key1 = selectedPropIds.get(0);
                String key2 = selectedPropIds.get(1);

                // The comparison picks which map holds the partners of each selection. Example:
                // keys "a;c", "a;d" and "b;c" with selections a and c. skuToValues gives c and d
                // for the second row, and valueToSkus gives a and b for the first row, so every
                // other second-row id is ruled out. Equal ids change nothing.
                int compare = key1.compareTo(key2);
                if (compare < 0) {
                    List<String> key2Values = skuToValues.get(key1);
                    for (int i = 0; i < adapter2.getCount(); i++) {
                        if (key2Values.contains(((PropChildBean) adapter2.getItem(i)).id)) {
                            if (propListBean2.list.get(i).selected != 1) {
                                propListBean2.list.get(i).selected = 0;
                            }
                        } else {
                            propListBean2.list.get(i).selected = 2;
                        }
                    }
                    adapter2.notifyDataChanged();

                    List<String> key1Values = valueToSkus.get(key2);
                    for (int i = 0; i < adapter1.getCount(); i++) {
                        if (key1Values.contains(((PropChildBean) adapter1.getItem(i)).id)) {
                            if (propListBean1.list.get(i).selected != 1) {
                                propListBean1.list.get(i).selected = 0;
                            }
                        } else {
                            propListBean1.list.get(i).selected = 2;
                        }
                    }
                    adapter1.notifyDataChanged();
                } else if (compare > 0) {
                    List<String> key2Values = valueToSkus.get(key1);
                    for (int i = 0; i < adapter2.getCount(); i++) {
                        if (key2Values.contains(((PropChildBean) adapter2.getItem(i)).id)) {
                            if (propListBean2.list.get(i).selected != 1) {
                                propListBean2.list.get(i).selected = 0;
                            }
                        } else {
                            propListBean2.list.get(i).selected = 2;
                        }
                    }
                    adapter2.notifyDataChanged();

                    List<String> key1Values = skuToValues.get(key2);
                    for (int i = 0; i < adapter1.getCount(); i++) {
                        if (key1Values.contains(((PropChildBean) adapter1.getItem(i)).id)) {
                            if (propListBean1.list.get(i).selected != 1) {
                                propListBean1.list.get(i).selected = 0;
                            }
                        } else {
                            propListBean1.list.get(i).selected = 2;
                        }
                    }
                    adapter1.notifyDataChanged();
                }
            }
        }
    }

    /**
     * Sorts the ";"-separated ids by String order and joins them again; a key without ";" is
     * returned unchanged. Example: "c;a" becomes "a;c" and "9;10" becomes "10;9".
     */
    private String normalizeSkuKey(String skuKey) {
        StringBuilder keyBuilder = new StringBuilder();
        if (skuKey.indexOf(";") != -1) {
            String[] split = skuKey.split(";");
            Arrays.sort(split);
            for (int i = 0; i < split.length; i++) {
                if (i < split.length - 1) {
                    keyBuilder.append(split[i]).append(";");
                } else {
                    keyBuilder.append(split[i]);
                }
            }
        } else {
            keyBuilder.append(skuKey);
        }
        return keyBuilder.toString();
    }

    /**
     * Updates the big and the compact headers from the sku the key selects. A usable key is a
     * non-empty id for one row, or a non-empty key containing ";" for two rows. Anything else,
     * including the case of no rows, shows the product-level name and image, the spec of the
     * preselected sku and the empty merchant view.
     */
    private void refreshSkuUi(String skuKey, boolean click) {
        Logger2.d("zhangsan", "mFlSkuTypeContent.getChildCount()----》" + mFlSkuTypeContent.getChildCount());
        if ((!StringUtils.isEmpty(skuKey) && mFlSkuTypeContent.getChildCount() == 1)
                || ((!StringUtils.isEmpty(skuKey) && mFlSkuTypeContent.getChildCount() == 2) && skuKey.contains(";"))) {
            if (skuMap != null && skuMap.size() > 0 && !StringUtils.isEmpty(skuKey)) {
                // A key absent from sku_map leaves currentSku null and the headers unchanged.
                currentSku = skuMap.get(skuKey);
                if (currentSku != null) {
                    trackChangeSku(currentSku, click);
                    mTvProductName.setText(currentSku.getName());
                    mTvLastHeaderProductName.setText(currentSku.getName());
                    mTvSkuType.setText(currentSku.getSpec());
                    mTvLastHeaderProductType.setText(currentSku.getSpec());
                    ImageUtils.load(this, mIvProductPic, currentSku.getImg_url());
                    ImageUtils.load(this, mIvLastHeaderImg, currentSku.getImg_url());
                    // Only a tag click moves skuId to the new sku and restarts the merchant list
                    // at page 1; the initial restore leaves the list to the detail response.
                    if (click) {
                        skuId = currentSku.getSku_id();
                        headerShown = false;
                        sendSkuUpdate(skuId, "1");
                    }
                }
            }
        } else {
            // Fallback header: the product name and image, plus the spec of the preselected sku
            // when findSelectedSku finds one.
            mTvProductName.setText(productDetail.spu_info.getName());
            mTvLastHeaderProductName.setText(productDetail.spu_info.getName());

            currentSku = findSelectedSku(productDetail);
            if (currentSku != null) {
                mTvSkuType.setText(currentSku.getSpec());
                mTvLastHeaderProductType.setText(currentSku.getSpec());
            }

            ImageUtils.load(this, mIvProductPic, productDetail.spu_info.getImg_url());
            ImageUtils.load(this, mIvLastHeaderImg, productDetail.spu_info.getImg_url());
            showEmptyView();
        }
    }

    /**
     * Compares the normalized selected string with the keys; returns null when selected is empty,
     * sku_map is empty or holds no equal key.
     */
    private SkuMapItemValueBean findSelectedSku(ProductDetailResp productDetail) {
        if (!StringUtils.isEmpty(productDetail.selected) && productDetail.sku_map != null && productDetail.sku_map.size() > 0) {
            String selectedKey = normalizeSkuKey(productDetail.selected);
            Set<Map.Entry<String, SkuMapItemValueBean>> entries = productDetail.sku_map.entrySet();
            for (Map.Entry<String, SkuMapItemValueBean> entry : entries) {
                if (selectedKey.equals(entry.getKey())) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Sends the sku-change event; type is "1" for a tag click and "0" for the initial restore.
     */
    private void trackChangeSku(SkuMapItemValueBean skuMapItemValueBean, boolean click) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sku_id", skuMapItemValueBean.getSku_id());
            jsonObject.put("sku_name", skuMapItemValueBean.getName());
            jsonObject.put("sku_spec", skuMapItemValueBean.getSpec());
            jsonObject.put("sku_unit", skuMapItemValueBean.getCs_unit());
            if (click) {
                jsonObject.put("type", "1");
            } else {
                jsonObject.put("type", "0");
            }
            SensorsTracker.trackEvent(this, "product_detail_change", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a merchant page for skuId. Page "1" first clears the header, hides the empty view,
     * empties the list and shows loading, so the new sku's list starts blank; later pages append
     * to what is shown.
     */
    private void sendSkuUpdate(String skuId, String pageIndex) {
        if (pageIndex.equals("1")) {
            if (headerView != null) {
                providerAdapter.removeHeaderView(headerView);
            }
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if (providers != null) {
                providers.clear();
            }
            providerAdapter.clearAll();
            showRequestLoading();
        }
        // Stored before the request so that showProviders knows whether the result replaces or
        // appends.
        this.pageIndex = pageIndex;
        detailPresenter.loadSkuSelection(this, skuId, this.pageIndex);
    }


    /**
     * Inflates one property row with its title, a prompt built from the property name and a
     * single-choice tag flow, then appends it. Row i matches propList.get(i) as long as rows are
     * added in list order.
     */
    private void addPropView(PropListBean propListBean) {
        View skuType = LayoutInflater.from(this).inflate(R.layout.item_prop_layout, null);

        TextView tvPropTitle = (TextView) skuType.findViewById(R.id.tv_prop_title);
        tvPropTitle.setText(propListBean.name);
        TextView tvRedTitle = (TextView) skuType.findViewById(R.id.tv_prop_red_title);
        tvRedTitle.setText("请选择" + propListBean.name);

        TagFlowLayout tagFlowLayout = (TagFlowLayout) skuType.findViewById(R.id.tll_prop_detail_content);

        // Each tag is drawn from its selected state, so the adapter must be notified after a state
        // change for the look to update.
        TagAdapter<PropChildBean> adapter = new TagAdapter<PropChildBean>(new ArrayList<PropChildBean>()) {

            @Override
            public View getView(FlowLayout parent, int position, PropChildBean childBean) {

                TextView tv = (TextView) LayoutInflater.from(ProductDetailActivity2.this).inflate(R.layout.item_tag_prop_layout, tagFlowLayout, false);

                // State 1 uses the checked background, 2 its own background, and any other value
                // the unchecked one.
                if (childBean.selected == 1) {
                    tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_product_prop_checked_bg));
                    tv.setTextColor(getResources().getColor(R.color.color_fefefe));
                } else if (childBean.selected == 2) {
                    tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_unanable_product_prop_bg));
                    tv.setTextColor(getResources().getColor(R.color.color_666666));
                } else {
                    tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_product_prop_unchecked_bg));
                    tv.setTextColor(getResources().getColor(R.color.color_666666));
                }

                tv.setText(childBean.val);

                return tv;
            }
        };
        // At most one tag per row can be picked in the flow layout.
        tagFlowLayout.setMaxSelectCount(1);
        tagFlowLayout.setAdapter(adapter);
        adapter.setData(propListBean.list);

        mFlSkuTypeContent.addView(skuType);
    }

    /**
     * First-row click: marks the tapped tag, records its id, limits the second row to the ids
     * paired with it, then re-derives the first row's other tags from the second row's selection.
     * Each row's red prompt is hidden once that row has a selection.
     */
    private void onFirstPropClick(TagAdapter<PropChildBean> firstAdapter, int position, TextView tvPropTitle2, TextView tvPropTitle1, TagAdapter<PropChildBean> secondAdapter) {
        // Every other first-row tag is set to 2 here, but refreshOptionStates rewrites them before
        // the first row is redrawn.
        markSelectedTag(position, firstAdapter);
        selectedPropIds.put(0, firstAdapter.getItem(position).id);
        // If the second row's selected tag does not pair with the new id, that tag is ruled out
        // and its entry in selectedPropIds is removed.
        applyStatesFromFirst(secondAdapter);
        // Key 1 is the second row's selection; with none, every unselected first-row tag becomes
        // selectable again.
        refreshOptionStates(1, firstAdapter);
        if (hasSelection(secondAdapter)) {
            tvPropTitle2.setVisibility(View.GONE);
        } else {
            tvPropTitle2.setVisibility(View.VISIBLE);
        }
        if (hasSelection(firstAdapter)) {
            tvPropTitle1.setVisibility(View.GONE);
        } else {
            tvPropTitle1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the unselected tags of tagAdapter from the partners of the id stored at key in
     * selectedPropIds. Without a stored id or known partners, every unselected tag is reset to
     * selectable.
     */
    private void refreshOptionStates(int key, TagAdapter<PropChildBean> tagAdapter) {
        String skuKey = selectedPropIds.get(key);
        if (!StringUtils.isEmpty(skuKey)) {
            List<String> values = valuesFor(skuKey);
            if (values != null && values.size() > 0) {
                applyAllowedStates(values, tagAdapter);
            } else {
                resetStates(tagAdapter);
            }
        } else {
            resetStates(tagAdapter);
        }
    }


    /**
     * The adapter is dropped before the base class tears down; the null checks in showError, the
     * scroll listener and onLoadMoreRequested then skip adapter calls.
     */
    @Override
    protected void onDestroy() {
        providerAdapter = null;
        super.onDestroy();
    }

    /**
     * Leaves the selected tag alone and makes each other tag selectable only if its id is among
     * values, then redraws.
     */
    private void applyAllowedStates(List<String> values, TagAdapter<PropChildBean> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).selected == 1) {
                continue;
            }
            if (values.contains(adapter.getItem(i).id)) {
                adapter.getItem(i).selected = 0;
            } else {
                adapter.getItem(i).selected = 2;
            }
        }
        adapter.notifyDataChanged();
    }

    /**
     * Makes every unselected tag selectable, ruled-out ones included, and redraws.
     */
    private void resetStates(TagAdapter<PropChildBean> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).selected == 1) {
                continue;
            }
            adapter.getItem(i).selected = 0;
        }
        adapter.notifyDataChanged();
    }

    /**
     * Limits the second row to the partners of the first row's selection. If it has none, every
     * second-row tag, including a selected one, is ruled out, while selectedPropIds keeps its
     * entry.
     */
    private void applyStatesFromFirst(TagAdapter<PropChildBean> secondAdapter) {
        String firstKey = selectedPropIds.get(0);
        List<String> values = valuesFor(firstKey);
        if (values != null && values.size() > 0) {
            applyStatesClearingSecond(values, secondAdapter);
        } else {
            for (int i = 0; i < secondAdapter.getCount(); i++) {
                secondAdapter.getItem(i).selected = 2;
            }
            secondAdapter.notifyDataChanged();
        }
    }

    /**
     * Mirror of applyStatesFromFirst for a second-row click; it limits the first row.
     */
    private void applyStatesFromSecond(TagAdapter<PropChildBean> firstAdapter) {
        String secondKey = selectedPropIds.get(1);
        List<String> values = valuesFor(secondKey);
        if (values != null && values.size() > 0) {
            applyStatesClearingFirst(values, firstAdapter);
        } else {
            for (int i = 0; i < firstAdapter.getCount(); i++) {
                firstAdapter.getItem(i).selected = 2;
            }
            firstAdapter.notifyDataChanged();
        }
    }

    /**
     * Works like applyAllowedStates, except that a selected tag which no longer pairs is ruled out
     * and the second row's selection is removed, so buildSkuKey returns null until the user picks
     * again.
     */
    private void applyStatesClearingSecond(List<String> values, TagAdapter<PropChildBean> secondAdapter) {
        for (int i = 0; i < secondAdapter.getCount(); i++) {
            if (secondAdapter.getItem(i).selected == 1) {
                if (!values.contains(secondAdapter.getItem(i).id)) {
                    secondAdapter.getItem(i).selected = 2;
                    selectedPropIds.delete(1);
                }
            } else {
                if (values.contains(secondAdapter.getItem(i).id)) {
                    secondAdapter.getItem(i).selected = 0;
                } else {
                    secondAdapter.getItem(i).selected = 2;
                }
            }
        }
        secondAdapter.notifyDataChanged();
    }

    /**
     * Same as applyStatesClearingSecond for the first row, removing key 0.
     */
    private void applyStatesClearingFirst(List<String> values, TagAdapter<PropChildBean> firstAdapter) {
        for (int i = 0; i < firstAdapter.getCount(); i++) {
            if (firstAdapter.getItem(i).selected == 1) {
                if (!values.contains(firstAdapter.getItem(i).id)) {
                    firstAdapter.getItem(i).selected = 2;
                    selectedPropIds.delete(0);
                }
            } else {
                if (values.contains(firstAdapter.getItem(i).id)) {
                    firstAdapter.getItem(i).selected = 0;
                } else {
                    firstAdapter.getItem(i).selected = 2;
                }
            }
        }
        firstAdapter.notifyDataChanged();
    }

    /**
     * Marks one tag selected and all the others ruled out without redrawing; callers redraw after
     * re-deriving the states.
     */
    private void markSelectedTag(int position, TagAdapter<PropChildBean> adapter) {
        adapter.getItem(position).selected = 1;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (i == position) {
                continue;
            }
            adapter.getItem(i).selected = 2;
        }
    }

    /**
     * Single-row selection: the tapped tag becomes selected unless it is ruled out, other
     * selectable or selected tags become selectable, and ruled-out tags stay ruled out.
     */
    private void selectTag(int position, TagAdapter<PropChildBean> adapter) {
        if (adapter.getItem(position).selected != 2) {
            adapter.getItem(position).selected = 1;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            if (i == position) {
                continue;
            }
            if (adapter.getItem(i).selected != 2) {
                adapter.getItem(i).selected = 0;
            }
        }
        adapter.notifyDataChanged();
    }

    /**
     * Returns the ids paired with key, looking in skuToValues before valueToSkus, or null when
     * neither map has it.
     */
    private List<String> valuesFor(String key) {
        if (skuToValues.containsKey(key)) {
            return skuToValues.get(key);
        } else if (valueToSkus.containsKey(key)) {
            return valueToSkus.get(key);
        }
        return null;
    }

    /**
     * True when any tag in the row has state 1.
     */
    private boolean hasSelection(TagAdapter<PropChildBean> adapter) {
        boolean selected = false;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).selected == 1) {
                selected = true;
                break;
            }
        }
        return selected;
    }

    /**
     * Second-row click, mirroring onFirstPropClick with the rows swapped: the first row is limited
     * by the new id, and the second row's other tags are re-derived from the first row's
     * selection.
     */
    private void onSecondPropClick(TagAdapter<PropChildBean> firstAdapter, int position, TextView tvPropTitle1, TextView tvPropTitle2, TagAdapter<PropChildBean> secondAdapter) {
        markSelectedTag(position, secondAdapter);
        selectedPropIds.put(1, secondAdapter.getItem(position).id);
        applyStatesFromSecond(firstAdapter);
        refreshOptionStates(0, secondAdapter);
        if (hasSelection(firstAdapter)) {
            tvPropTitle1.setVisibility(View.GONE);
        } else {
            tvPropTitle1.setVisibility(View.VISIBLE);
        }
        if (hasSelection(secondAdapter)) {
            tvPropTitle2.setVisibility(View.GONE);
        } else {
            tvPropTitle2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDownMotionEvent() {
    }


    @Override
    public void showShoppingCart(ShoppingCartInfoResp resp) {
    }

    @Override
    public void showDeleteResultWithItems(SpcDelResp resp, List<SpcDelIntBean> deleteItems) {
    }

    @Override
    public void showEnsureOrder(ShopCartEnsureOrderResp resp) {
    }

    @Override
    public void showDeleteResult(SpcDelResp resp) {
    }

    /**
     * The adapter calls this at the end of the list. Another page is requested only while page
     * times size is below total. Example: page "1", size "20" and total "35" give 20 < 35, so page
     * "2" is requested; on page "2", 40 ≥ 35 ends load-more.
     */
    @Override
    public void onLoadMoreRequested() {
        if (pagination != null) {
            int pageMaxCount = StringUtils.toInt(pagination.page) * StringUtils.toInt(pagination.size);
            if (pageMaxCount >= StringUtils.toInt(pagination.total)) {
                if (providerAdapter != null) {
                    providerAdapter.loadMoreEnd();
                }
            } else {
                // The next page number comes from the last response, not from pageIndex.
                pageIndex = (StringUtils.toInt(pagination.page) + 1) + "";
                sendSkuUpdate(skuId, pageIndex);
            }
        }
    }

    /**
     * Switches between the big product header and the compact one as the app bar collapses. The
     * threshold is 500 px of collapse, and the offset is stored as a positive value.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (!isFinishing()) {
            if (-verticalOffset >= 500) {
                mLlTopHeader.setVisibility(View.VISIBLE);
                mIvProductPic.setVisibility(View.GONE);
                mTvProductName.setVisibility(View.GONE);
                mTvSkuType.setVisibility(View.GONE);
                mViewSplit.setVisibility(View.GONE);
            } else {
                // INVISIBLE keeps the compact header's space in the layout while the big header is
                // shown.
                mLlTopHeader.setVisibility(View.INVISIBLE);
                mIvProductPic.setVisibility(View.VISIBLE);
                mTvProductName.setVisibility(View.VISIBLE);
                mTvSkuType.setVisibility(View.VISIBLE);
                mViewSplit.setVisibility(View.VISIBLE);
            }
            scrollOffset = -verticalOffset;
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onScrollStateChanged(ScrollState scrollState) {

    }


}
