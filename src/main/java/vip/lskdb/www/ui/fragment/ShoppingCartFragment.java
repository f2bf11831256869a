/*
 * Shows the shopping cart as an expandable list of merchants and their SKUs, with a tab header
 * from the server that switches between cart views, footers for out-of-stock items and self-choose
 * options, and a bottom bar that moves between checkout, recalculate, warning and bulk-delete
 * states. loadCart asks ShoppingCartPresenter for data, and the presenter answers through the
 * ShopCartCallback methods here. showShoppingCart fills tabList, rebuilds the header through
 * setupTabs, which also sets mode and selectType, and then renderCart refills mchtList. mchtList
 * is the one list shared with ShopCartExpandableAdapter: selection, edit marks and deletions all
 * change it in place, then refresh the adapter and recompute the price and bar state. Edit mode
 * has no flag of its own; the text of mTvRightText records it. onClick and onResume build join
 * points that are handed to the analytics aspects in their finally blocks.
 */
package vip.lskdb.www.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.GonaApplication;
import vip.lskdb.www.R;
import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.event.EventType;
import vip.lskdb.www.mvp.ShoppingCartPresenter;
import vip.lskdb.www.mvp.contract.ShopCartCallback;
import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.bean.local.GoHomeBean;
import vip.lskdb.www.bean.request.shopcart.GoPayReq;
import vip.lskdb.www.bean.response.product.ProductInfoBean;
import vip.lskdb.www.bean.response.shopcar.PlaceOrderMchtSkuBean;
import vip.lskdb.www.bean.response.shopcar.ShopCartEnsureOrderResp;
import vip.lskdb.www.bean.response.shopcar.ShoppingCartInfoResp;
import vip.lskdb.www.bean.response.shopcar.SpcDelBean;
import vip.lskdb.www.bean.response.shopcar.SpcDelIntBean;
import vip.lskdb.www.bean.response.shopcar.SpcDelResp;
import vip.lskdb.www.bean.response.shopcar.SpcMchtBean;
import vip.lskdb.www.bean.response.shopcar.SpcSkuBean;
import vip.lskdb.www.bean.response.shopcar.SpcTabBean;
import vip.lskdb.www.ui.adapter.ShopCartExpandableAdapter;
import vip.lskdb.www.ui.adapter.ShopCartAdapter;
import vip.lskdb.www.ui.activity.shopcart.ShopCartActivity;
import vip.lskdb.www.ui.base.BaseFragment;
import vip.lskdb.www.ui.callback.NumberChooseListener;
import vip.lskdb.www.utils.RandomUtils;
import vip.lskdb.www.utils.ScreenUtils;
import vip.lskdb.www.utils.EventBusUtils;
import vip.lskdb.www.utils.AppUtils;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.CartUtils;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.utils.dialog.CustomDialog;
import vip.lskdb.www.utils.dialog.DialogFactory;
import vip.lskdb.www.view.SuperTextView;
import vip.lskdb.www.widget.NumberChooseView;
import vip.lskdb.www.widget.pinsectionlistview.PinnedHeaderExpandableListView;
import vip.lskdb.www.widget.tablayout.CommonTabLayout;
import vip.lskdb.www.widget.tablayout.listener.OnTabSelectListener;

/**
 * Acts as the click listener for the pay, warning, recalculate, delete-all, edit-toggle and
 * self-choose rows, so every one of those ids is dispatched in onClick. Acts as the presenter's
 * callback target once initViews attaches it.
 */
public class ShoppingCartFragment extends BaseFragment implements View.OnClickListener, ShopCartCallback {

    /**
     * Replaced each time setupTabs inflates a new header, so it always points into the header
     * currently attached to the list.
     */
    private CommonTabLayout segmentTabLayout;
    @BindView(R.id.view_split)
    View mViewSplit;
    @BindView(R.id.iv_empty_pic)
    ImageView mIvEmptyPic;
    @BindView(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @BindView(R.id.tv_empty_tip)
    TextView mTvEmptyTip;
    @BindView(R.id.ll_empty_contain)
    LinearLayout mLlEmptyContain;
    @BindView(R.id.iv_right_image)
    ImageView mIvRightImage;
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.checkbox_all)
    CheckBox mCheckBoxAll;
    @BindView(R.id.tv_all_price)
    TextView mTvAllPrice;
    @BindView(R.id.tv_goto_pay)
    TextView mTvGotoPay;
    @BindView(R.id.ll_shop_cart_bottom_layout)
    LinearLayout mLlShopCartBottomLayout;
    @BindView(R.id.phelv_contain)
    PinnedHeaderExpandableListView mPhelvContain;//可展开的ListView
    @BindView(R.id.rl_detail_contain)
    RelativeLayout mRlDetailContain;
    @BindView(R.id.checkbox_delete_all)
    CheckBox mCheckBoxDeleteAll;
    @BindView(R.id.tv_delete_all)
    TextView mTvDeleteAll;
    @BindView(R.id.ll_delete_all)
    LinearLayout mLlDeleteAll;
    @BindView(R.id.stv_refresh)
    SuperTextView mStvRefresh;
    /**
     * Cleared and refilled in place, never reassigned, and passed to the adapter on creation and
     * on every updateData or resetData call. Group and child indexes used throughout the class
     * index into this list.
     */
    List<SpcMchtBean> mchtList = new ArrayList<>();
    private ShopCartExpandableAdapter cartAdapter;//购物车列表Adapter
    @BindView(R.id.tv_warm_text)
    TextView mTvWarmText;
    @BindView(R.id.ll_warm_contain)
    LinearLayout mLlWarmContain;
    @BindView(R.id.tv_calculate_price_again)
    TextView mTvCalculatePriceAgain;
    @BindView(R.id.rl_shop_cart_bottom_contain)
    RelativeLayout cartBottomLayout;
    /**
     * Stays null until updateCheckoutState first runs. scrollToWarmGroup reads it when the warning
     * bar is tapped.
     */
    private int[] warnInfo;//提示有没货了的条目
    private View exFooterView;//购物车尾部View
    private RecyclerView footerRecyclerView;
    private SuperTextView outOfStockView;
    private ShopCartAdapter footerAdapter;//购物车尾部Adapter
    private ShoppingCartPresenter cartPresenter;//购物车的处理逻辑
    private ShoppingCartInfoResp cartInfo;//整个购物车的对象bean
    /**
     * Read from the extra_shop_cart_type argument. The value 1 gives the toolbar a back action and
     * makes initData load at once. Other values leave loading to onLazyLoad and onResume.
     */
    private int type;//页面的类型
    private CartListener cartListener;//购物车事件的处理
    private GoPayReq goPayReq;
    /**
     * Starts from the extra_shop_cart_select_type argument and may be null. setupTabs overwrites
     * it with the server's selected tab, and tab clicks overwrite it too. It is sent with every
     * load and delete request and handed to the adapter.
     */
    private String selectType;//选中的tab的类型
    /**
     * Set by the long-press handler. showDeleteResultWithItems reads them later to remove the
     * single deleted SKU locally.
     */
    private int groupPosition, childPosition;//当点击删除按钮的时候会记录这个条目的位置
    private CustomDialog deleteDialog;//单条删除确认弹窗
    /**
     * Set when a delete finishes in edit mode, or when edit mode is entered while the recalculate
     * button is showing. Cleared on every fresh cart response. It decides whether leaving edit
     * mode or a clean checkout state shows the recalculate bar.
     */
    private boolean needRecalc = false;//购物车总价是否需要重算
    private boolean pendingRefresh = false;
    private int lastTab = 0;
    /**
     * Equals the index of the selected tab. With 0, the merchant list, long-press delete and
     * cart-count events are used. With 1, the min_products list and the self-choose footer are
     * used instead.
     */
    private int mode = 0;//模式：0.本店，1：最低价
    private View headerView;//header view
    private LinearLayout topTextLayout;
    /**
     * Holds the amounts of tab 0 and tab 1 from the last setupTabs call. Both go into the
     * analytics event sent when tab 1 is chosen.
     */
    private String firstAmount = "";
    private String bestAmount = "";
    private CustomDialog selfChooseDialog;
    private View inflatedLayout;
    /**
     * A copy of the last response's tabs. Checkout tracking reads it, and so does the self-choose
     * dialog's return button, which reloads tab 0.
     */
    private List<SpcTabBean> tabList = new ArrayList<>();
    private View selfChooseFootView;
    private RelativeLayout projectFirstLayout, projectSecondLayout, projectThirdLayout;
    private TextView projectFirstTv, projectFirstSecondTv, projectSecondTv, projectThirdTv;
    ImageView projectFirstStatus, projectSecondStatus, projectThirdStatus;
    static {
        initJoinPoints();
    }

    /**
     * Creates static parts that describe onClick(View) and onResume(). Each of those methods needs
     * one to build a JoinPoint for the analytics aspects.
     */
    private static void initJoinPoints(){
        Factory factory= new Factory("ShoppingCartFragment.java",ShoppingCartFragment.class);
        onClickJoinPoint = factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","vip.lskdb.www.ui.fragment.ShoppingCartFragment","android.view.View","v","","void"),980);
        onResumeJoinPoint = factory.makeSJP("method-execution",factory.makeMethodSig("1","onResume","vip.lskdb.www.ui.fragment.ShoppingCartFragment","","","","void"),1378);
    }

    /**
     * Order matters: the presenter is attached with this fragment as its view so its results reach
     * the callbacks below. The header and footer views are inflated detached here and only added
     * to the list later, by setupTabs and renderCart.
     */
    @Override
    public void initViews() {
        setupToolbar();
        cartPresenter = new ShoppingCartPresenter();
        cartPresenter.attachView(this);
        //默认加载的购物车
        mode = 0;
        // One listener instance is shared with the adapter, created in renderCart, for selection,
        // edit-mark, quantity and delete events.
        cartListener = new CartListener();
        initHeaderView();
        initFooterView();
        initSelfChooseFootView();
    }

    /**
     * Inflates the three-option footer used only when mode is 1. The rows stay unresponsive until
     * bindSelfChooseClicks attaches this fragment as their listener.
     */
    private void initSelfChooseFootView() {
        selfChooseFootView = View.inflate(GonaApplication.getAppContext(), R.layout.shop_cart_selfchoose_footview,null);
        projectFirstLayout = (RelativeLayout) selfChooseFootView.findViewById(R.id.project_first);
        projectSecondLayout = (RelativeLayout) selfChooseFootView.findViewById(R.id.project_second);
        projectThirdLayout = (RelativeLayout) selfChooseFootView.findViewById(R.id.project_third);
        projectFirstTv = (TextView) selfChooseFootView.findViewById(R.id.project_first_first_tv);
        projectFirstSecondTv = (TextView) selfChooseFootView.findViewById(R.id.project_first_second_tv);
        projectSecondTv = (TextView) selfChooseFootView.findViewById(R.id.project_second_tv);
        projectThirdTv = (TextView) selfChooseFootView.findViewById(R.id.project_third_tv);
        projectFirstStatus = (ImageView) selfChooseFootView.findViewById(R.id.project_first_status);
        projectSecondStatus = (ImageView) selfChooseFootView.findViewById(R.id.project_second_status);
        projectThirdStatus = (ImageView) selfChooseFootView.findViewById(R.id.project_third_status);

    }

    /**
     * Routes the three project rows into onClick. resetSelfChooseTabs detaches them again, so
     * renderCart decides on each render whether they respond.
     */
    private void bindSelfChooseClicks() {
        projectFirstLayout.setOnClickListener(this);
        projectSecondLayout.setOnClickListener(this);
        projectThirdLayout.setOnClickListener(this);
    }

    //初始化购物车的尾部View
    private void initFooterView() {
        // Inflated with no parent because the ExpandableListView takes it as a footer later, and
        // only when ex_list has items.
        exFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_shop_cart_layout, null);
        footerRecyclerView = (RecyclerView) exFooterView.findViewById(R.id.rlv_footer);
        outOfStockView = (SuperTextView) exFooterView.findViewById(R.id.stv_out_of_stock);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        footerRecyclerView.setLayoutManager(manager);
        // Starts empty. renderCart hands it the response's ex_list through setNewData before
        // adding the footer.
        footerAdapter = new ShopCartAdapter(R.layout.item_shop_cart_footer_layout, new ArrayList<>());
        footerRecyclerView.setAdapter(footerAdapter);
    }

    //初始化头部View
    private void initHeaderView() {
        // Provides an initial header. setupTabs throws this inflation away and inflates a fresh
        // one for every response.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_shop_cart_layout, null);
        segmentTabLayout = (CommonTabLayout) headerView.findViewById(R.id.scstl_tab);
        topTextLayout = (LinearLayout) headerView.findViewById(R.id.rl_top_text);
    }

    /**
     * When type is 1 the navigation icon finishes the host activity; otherwise the icon is
     * removed. The right-hand text starts as the edit title, and toggleEditMode compares against
     * that exact string.
     */
    private void setupToolbar() {

        if (type == 1) {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        } else {
            mToolbar.setNavigationIcon(null);
        }
        mTvCenterTitle.setText(R.string.shop_car_title);
        mTvRightText.setVisibility(View.VISIBLE);
        mTvRightText.setText(R.string.shop_car_rigth_title);
    }

    @Override
    public void initListeners() {

        // Replaces the navigation listener set in setupToolbar with one that also finishes the
        // activity.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Opens the home screen with GoHomeBean tab 1 and needRefresh false.
        mStvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoHomeBean goHomeBean = new GoHomeBean();
                goHomeBean.tab = 1;
                goHomeBean.needRefresh = false;
                AppUtils.goHome(getActivity(), goHomeBean);
            }
        });
        //全选按钮点击
        mCheckBoxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to select when the cart is empty, so the totals are left untouched.
                if (mchtList == null || mchtList.size() <= 0) {
                    return;
                }
                // Copies the checkbox's new state to each merchant's selected flag, as "1" or "0".
                // goToPay later uses these flags to choose which merchants to order from.
                if (mCheckBoxAll.isChecked()) {
                    mCheckBoxAll.setChecked(true);
                    for (int i = 0; i < mchtList.size(); i++) {
                        mchtList.get(i).selected = "1";
                    }
                } else {
                    mCheckBoxAll.setChecked(false);
                    for (int i = 0; i < mchtList.size(); i++) {
                        mchtList.get(i).selected = "0";
                    }
                }
                //重新刷新整个Adapter(购物车集合变了，子选中置状态发生变化)
                cartAdapter.updateData(mchtList, false);
                // Both the checkout state and the price are recomputed from mchtList after the
                // change, so the bar and the total match the new selection.
                updateCheckoutState(mchtList);
                float allPrice = CartUtils.sumSelectedPrice(mchtList);
                mTvAllPrice.setText("￥" + StringUtils.formatPrice(allPrice));
            }
        });
        mCheckBoxDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mchtList == null || mchtList.size() <= 0) {
                    return;
                }
                // Marks or unmarks every merchant and every SKU for deletion. Each mark is
                // mirrored into the adapter's childEditSelectedStates under a "group#child" key;
                // for example, the first SKU of the second merchant is stored under "1#0".
                if (mCheckBoxDeleteAll.isChecked()) {
                    mCheckBoxDeleteAll.setChecked(true);
                    for (int i = 0; i < mchtList.size(); i++) {
                        mchtList.get(i).editSelected = true;
                        for (int j = 0; j < mchtList.get(i).sku_list.size(); j++) {
                            mchtList.get(i).sku_list.get(j).editSelected = true;
                            String key = i + "#" + j;
                            cartAdapter.childEditSelectedStates.put(key, mchtList.get(i).sku_list.get(j).editSelected);
                        }
                    }
                    // At least one SKU is now marked, so the delete button can be enabled. The
                    // other branch disables it because nothing remains marked.
                    enableDeleteAll();
                } else {
                    mCheckBoxDeleteAll.setChecked(false);
                    for (int i = 0; i < mchtList.size(); i++) {
                        mchtList.get(i).editSelected = false;
                        for (int j = 0; j < mchtList.get(i).sku_list.size(); j++) {
                            mchtList.get(i).sku_list.get(j).editSelected = false;
                            String key = i + "#" + j;
                            cartAdapter.childEditSelectedStates.put(key, mchtList.get(i).sku_list.get(j).editSelected);
                        }
                    }
                    disableDeleteAll();
                }
                //导致全体刷新
                cartAdapter.updateData(mchtList, true);
            }
        });
        // Long-press deletion applies only to child rows and only in mode 0. The id is read as a
        // packed position to check the row type. getExpandableListPosition then turns the flat
        // position, which counts header rows, into group and child indexes.
        mPhelvContain.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (ExpandableListView.getPackedPositionType(id) ==
                        ExpandableListView.PACKED_POSITION_TYPE_CHILD && mode == 0) {
                    long packedPosition = mPhelvContain.getExpandableListPosition(position);
                    final int groupPos = ExpandableListView.getPackedPositionGroup(packedPosition);
                    final int childPos = ExpandableListView.getPackedPositionChild(packedPosition);
                    // These fields feed showDeleteResultWithItems after the server confirms the
                    // delete. The dialog itself uses the final local copies to find the SKU.
                    groupPosition = groupPos;
                    childPosition = childPos;
                    deleteDialog = DialogFactory.createNormalDialog(ShoppingCartFragment.this.getActivity(), "", getString(R.string.product_detail_delete_message), "是", "否", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteDialog.dismiss();
                            // Sends the SKU's mcht_sku_info, whose mcht_id and sku_id make up the
                            // delete request.
                            deleteSku(mchtList.get(groupPos).sku_list.get(childPos).mcht_sku_info);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteDialog.dismiss();
                        }
                    });
                    deleteDialog.show();
                    return true;
                }
                return false;
            }
        });
        // Deletes every out-of-stock SKU in one request. Each SpcDelBean pairs the SKU id with its
        // merchant id taken from ex_list.
        outOfStockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<SpcDelBean> childDelList = new ArrayList<>();
                for (int i = 0; i < cartInfo.ex_list.size(); i++) {
                    SpcSkuBean outData = cartInfo.ex_list.get(i);
                    SpcDelBean childData = new SpcDelBean();
                    childData.sku_id = outData.sku_info.getSku_id();
                    childData.mcht_id = outData.mcht_sku_info.mcht_id;
                    childDelList.add(childData);
                }
                // Uses removeCartItems, which takes no position list, unlike the in-list
                // deletions.
                cartPresenter.removeCartItems(getActivity(), childDelList);
            }
        });
        mTvGotoPay.setOnClickListener(this);
        mLlWarmContain.setOnClickListener(this);
        mTvCalculatePriceAgain.setOnClickListener(this);
        mTvRightText.setOnClickListener(this);
        mTvDeleteAll.setOnClickListener(this);
    }

    /**
     * Builds a one-item delete request. The position list is left empty on purpose:
     * removeDeletedSkus reads an empty list as a single delete and uses the groupPosition and
     * childPosition fields instead.
     */
    private void deleteSku(ProductInfoBean goods) {
        List<SpcDelBean> delSpcList = new ArrayList<>();
        List<SpcDelIntBean> postions = new ArrayList<>();//用于做删除时候的记录
        SpcDelBean spcDelBean = new SpcDelBean();
        spcDelBean.mcht_id = goods.mcht_id;
        spcDelBean.sku_id = goods.sku_id;
        delSpcList.add(spcDelBean);
        cartPresenter.removeCartItemsAndRefresh(getActivity(), delSpcList, postions, selectType);
    }

    /**
     * 在删除数据时同时更新UI显示
     *
     * @param groupPos 父项的下标（第几个店铺）
     * @param childPos 子项的下标（这个店铺的第几个商品）
     * @param postions 多选删除的条目，为空时只删除单个条目
     */
    private void removeDeletedSkus(int groupPos, int childPos, List<SpcDelIntBean> postions) {
        // Multi-select branch: walks every merchant and removes each SKU marked for deletion. A
        // merchant whose SKU list has at most one entry is dropped from mchtList when its marked
        // SKU is reached. For example, a merchant with marked A and unmarked B keeps B, while a
        // merchant holding only a marked A disappears.
        if (!postions.isEmpty()) {
            //删除多选的
            Iterator<SpcMchtBean> iterator = mchtList.iterator();
            while (iterator.hasNext()) {
                //取出每一个店下的选中状态的条目
                SpcMchtBean mchtBean = iterator.next();
                Iterator<SpcSkuBean> iteratorSkus = mchtBean.sku_list.iterator();
                while (iteratorSkus.hasNext()) {
                    SpcSkuBean spcSkuBean = iteratorSkus.next();
                    if (spcSkuBean.editSelected) {
                        if (mchtBean.sku_list.size() <= 1) {
                            iterator.remove();
                        }
                        iteratorSkus.remove();
                    }
                }
            }
            // resetData is called with true, the flag this class passes whenever the list is shown
            // in edit mode.
            cartAdapter.resetData(mchtList, true);
        } else if (mTvRightText.getText().toString().equals(getString(R.string.btn_finish))) {
            //删除一个条目
            if (mchtList.get(groupPos).sku_list.size() <= 1) {
                // Single-delete branch, chosen by the right-hand text: "finish" means edit mode
                // and refreshes with true, while the edit title refreshes with false. A merchant
                // with one SKU left is removed whole; otherwise only the child at childPos is
                // removed.
                mchtList.remove(groupPos);
            } else {
                mchtList.get(groupPos).sku_list.remove(childPos);
            }
            cartAdapter.updateData(mchtList, true);
        } else if (mTvRightText.getText().toString().equals(getString(R.string.shop_car_rigth_title))) {
            if (mchtList.get(groupPos).sku_list.size() <= 1) {
                mchtList.remove(groupPos);
            } else {
                mchtList.get(groupPos).sku_list.remove(childPos);
            }
            cartAdapter.updateData(mchtList, false);
        }

        // Anything left, either merchants or out-of-stock items, shows the recalculate bar because
        // the totals are now stale. An empty cart with no ex_list switches to the empty view.
        if (mchtList.size() > 0) {
            showRecalcBar();
        } else {
            if (cartInfo.ex_list != null && cartInfo.ex_list.size() > 0) {
                showRecalcBar();
            } else {
                showEmptyView();
            }
        }
    }

    /**
     * Only type 1 loads during setup. Other types wait for onLazyLoad or onResume.
     */
    @Override
    public void initData() {
        if (type == 1) {
            loadCart(selectType);
        }
    }

    /**
     * Hides the detail area until the response arrives. When an adapter already exists, clears
     * mchtList and the adapter's childNumbers, then scrolls to the top, so old rows are not shown
     * over the new data. On the first load there is no adapter and nothing to clear.
     */
    private void loadCart(String selectType) {
        mRlDetailContain.setVisibility(View.GONE);
        if (cartAdapter != null) {
            mchtList.clear();
            cartAdapter.childNumbers.clear();
            cartAdapter.notifyDataChanged();
            mPhelvContain.smoothScrollToPosition(0);
        }
        // The fragment is passed as the callback, so the result arrives in showShoppingCart or
        // showError.
        cartPresenter.loadCart(this, getActivity(), selectType);
    }

    @Override
    protected void onLazyLoad() {
        loadCart(selectType);
    }

    @Override
    public void initToolbar() {

    }

    /**
     * Missing keys give type 0, which is Bundle.getInt's default, and a null selectType.
     */
    @Override
    protected void initArguments(Bundle bundle) {
        type = bundle.getInt("extra_shop_cart_type");
        selectType = bundle.getString("extra_shop_cart_select_type");
    }

    /**
     * Also inflates a separate copy of the layout with the application context and keeps it in
     * inflatedLayout. The returned id is independent of that copy.
     */
    @Override
    protected int getLayoutId() {
        inflatedLayout = View.inflate(GonaApplication.getAppContext(), R.layout.fr_shopping_cart_layout,null);
        return R.layout.fr_shopping_cart_layout;
    }

    @Override
    public void showError(String error, int errorCode) {
        ToastUtils.showErrorToast(getActivity(), error);
    }

    /**
     * Retrying repeats the load for the current tab.
     */
    @Override
    protected void onRetry() {
        loadCart(selectType);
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
     * Entry point for every successful cart response. It stores resp as cartInfo, which goToPay
     * and the out-of-stock footer read later, and resets needRecalc because the prices are fresh.
     */
    @Override
    public void showShoppingCart(ShoppingCartInfoResp resp) {
        hideNetworkError();
        if (mRlDetailContain != null) {
            mRlDetailContain.setVisibility(View.VISIBLE);
        }
        needRecalc = false;
        cartInfo = resp;
        if (mode == 0) {
            // The cart-count event is posted only for mode 0, but the saved count below is written
            // for every mode.
            EventBusUtils.postEvent(new EventObj(EventType.CHANGE_SHOP_CART_NUMBER, resp.total));
        }
        //购物车数量更新了，需要及时保存进SP文件中
        AppPrefs.setCartNum(getActivity(), resp.total);
        // A fresh response always leaves edit mode: the delete bar is hidden and the right text
        // goes back to the edit title.
        mLlDeleteAll.setVisibility(View.GONE);
        mTvRightText.setText(getString(R.string.shop_car_rigth_title));
        tabList.clear();
        // The checkout bar visibility is decided by each tab's selected flag, and a selected tab
        // named "best" hides it.
        if (resp.tabs != null && resp.tabs.size() > 0) {
            tabList.addAll(resp.tabs);
            List<SpcTabBean> tabs = resp.tabs;
            for (SpcTabBean tabBean : tabs){
                if(tabBean.getSelected().equals("1") && tabBean.getTab().equals("best")){
                    cartBottomLayout.setVisibility(View.GONE);
                } else {
                    cartBottomLayout.setVisibility(View.VISIBLE);
                }
            }

        }
        // Whether any tabs exist, not the merchant count, picks between content and the empty
        // view. A response with tabs but no merchants still shows content, with checkout disabled
        // below.
        if (tabList != null && tabList.size() > 0){
            showCartContent();
            setupTabs(tabList);
            renderCart(resp);
        } else {
            showEmptyView();
        }
        if (resp.mcht_list == null || resp.mcht_list.size() == 0) {
            //购物车条目为0，禁用结算
            disableCheckout();
        }

    }

    /**
     * Updates the badge event and the saved count from resp.total before pruning the local list.
     * In edit mode needRecalc is also set, so leaving edit mode shows the recalculate bar. Both
     * branches prune the same way.
     */
    @Override
    public void showDeleteResultWithItems(SpcDelResp resp, List<SpcDelIntBean> postions) {
        EventBusUtils.postEvent(new EventObj(EventType.CHANGE_SHOP_CART_NUMBER, resp.total));
        //购物车数量更新了，需要及时保存进SP文件中
        AppPrefs.setCartNum(getActivity(), resp.total);
        if (mTvRightText.getText().toString().equals(getString(R.string.shop_car_rigth_title))) {
            removeDeletedSkus(groupPosition, childPosition, postions);
        } else {
            needRecalc = true;
            removeDeletedSkus(groupPosition, childPosition, postions);
        }
    }

    /**
     * The confirm-order response is serialized with fastjson and passed on together with the
     * goPayReq that goToPay built.
     */
    @Override
    public void showEnsureOrder(ShopCartEnsureOrderResp resp) {
        PageNavigator.openPlaceOrder(getActivity(), JSON.toJSONString(resp), goPayReq);
    }

    @Override
    public void showDeleteResult(SpcDelResp resp) {
        // Drops the out-of-stock footer. If no merchants remain, the cart is reloaded so the empty
        // view or fresh data appears.
        mPhelvContain.removeFooterView(exFooterView);
        if (mchtList == null || mchtList.size() <= 0) {
            loadCart(selectType);
        }
    }

    /**
     * The edit toggle is hidden with the list because there is nothing to edit.
     */
    private void showEmptyView() {
        mLlEmptyContain.setVisibility(View.VISIBLE);
        mPhelvContain.setVisibility(View.GONE);
        mTvRightText.setVisibility(View.GONE);
        mRlDetailContain.setVisibility(View.GONE);
    }

    private void showCartContent() {
        mLlEmptyContain.setVisibility(View.GONE);
        mPhelvContain.setVisibility(View.VISIBLE);
        mTvRightText.setVisibility(View.VISIBLE);
        mRlDetailContain.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the header from scratch on every response: any current header is removed, a new one
     * is inflated, and the tab data is applied. The tab whose selected flag is "1" becomes the
     * current tab and sets selectType and mode. For example, tabs [own "0", best "1"] give mode 1
     * and selectType "best".
     */
    private void setupTabs(List<SpcTabBean> tabs) {
        if(mPhelvContain.getHeaderViewsCount() > 0){
            mPhelvContain.removeHeaderView(headerView);
        }
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_shop_cart_layout, null);
        segmentTabLayout = (CommonTabLayout) headerView.findViewById(R.id.scstl_tab);
        topTextLayout = (LinearLayout) headerView.findViewById(R.id.rl_top_text);
        segmentTabLayout.setTabData(tabs);
        for (int i = 0 ; i < tabs.size() ; i++){
            // firstAmount always comes from tab 0, and bestAmount from tab 1 when a second tab
            // exists.
            if (i == 0) {
                firstAmount = tabs.get(0).getAmount();
            }
            if(i == 1){
                if(tabs.size() > 1){
                    bestAmount = tabs.get(1).getAmount();
                } else {
                    bestAmount = "";
                }
            }
            if (tabs.get(i).getSelected() != null && tabs.get(i).getSelected().equals("1")){
                segmentTabLayout.setCurrentTab(i);
                selectType = tabs.get(i).getTab();
                mode = i;
            }
        }

        topTextLayout.removeAllViews();
        // Splits the screen width, less 60 px, evenly across the memo labels. For example, a 1080
        // px screen with 2 tabs gives each label 510 px.
        int textViewWidth = (ScreenUtils.getScreenWidth(getActivity()) - 60) / tabs.size();

        for (int i = 0 ; i < tabs.size() ; i ++){
            TextView tv = new TextView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(textViewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margins are in raw pixels: 20 above and 30 below each memo label.
            params.setMargins(0,20,0,30);
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(params);
            tv.setText(tabs.get(i).getMemo());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.dd_dimen_22px));
            // The memo under the current tab takes the main colour, and the others take the muted
            // colour.
            if (segmentTabLayout.getCurrentTab() == i ){
                tv.setTextColor(getResources().getColor(R.color.main_color));
            } else {
                tv.setTextColor(getResources().getColor(R.color.color_99ccac6f));
            }
            topTextLayout.addView(tv);
        }
        // Added only after the tab and memo views are filled in.
        mPhelvContain.addHeaderView(headerView);
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                if (position == 1){
                    reportMinPrice(firstAmount, bestAmount);
                }
                mode = position;

                // Recolours the memo labels at once, before the reload rebuilds the header.
                for (int i = 0 ; i < topTextLayout.getChildCount() ; i ++){
                    TextView tv = (TextView) topTextLayout.getChildAt(i);
                    if (i == position){
                        tv.setTextColor(getResources().getColor(R.color.main_color));
                    } else {
                        tv.setTextColor(getResources().getColor(R.color.color_99ccac6f));
                    }
                }
                if(tabs == null || tabs.size() < position){
                    return;
                }
                // The tab string becomes selectType and is sent with the reload. The server's
                // response then decides which tab comes back selected.
                selectType = tabs.get(position).getTab();
                loadCart(selectType);
            }

            @Override
            public void onTabUnselect(int position) {

            }
        });
    }

    /**
     * Sends one analytics event carrying the first and second tab amounts. A JSONException only
     * prints a stack trace and the event is skipped.
     */
    private void reportMinPrice(String firstAmount, String bestAmount) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("zixuan_price",firstAmount);
            jsonObject.put("zuidi_price",bestAmount);
            SensorsTracker.trackEvent(getActivity(), "gouwuche_zuidi",jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Fills mchtList for the current mode and refreshes the list, price, checkbox and bottom bar.
     * Mode 1 reads min_products.mcht_product and attaches the self-choose footer; any other mode
     * reads mcht_list. The whole method does nothing while mPhelvContain is not bound.
     */
    public void renderCart(ShoppingCartInfoResp resp) {
        if (mPhelvContain != null) {
            mchtList.clear();
            if (mode == 1) {
                //最低价购物车
                mTvRightText.setVisibility(View.GONE);
                if(resp.min_products != null && resp.min_products.mcht_product !=null && resp.min_products.mcht_product.size() > 0){
                    // Removing before adding keeps the self-choose footer attached only once
                    // across repeated renders.
                    mPhelvContain.removeFooterView(selfChooseFootView);
                    mPhelvContain.addFooterView(selfChooseFootView);
                    mchtList.addAll(resp.min_products.mcht_product);
                    // Collects the merchant ids of this result. They decide whether the saved
                    // self-choose option still applies.
                    List<String> stredIds = new ArrayList<>();
                    for (SpcMchtBean spcMchtBean : resp.min_products.mcht_product){
                        if(spcMchtBean.mcht_info != null){
                            stredIds.add(spcMchtBean.mcht_info.getMcht_id());
                        }
                    }
                    // Also detaches the row click listeners, so the rows respond only if
                    // bindSelfChooseClicks runs below.
                    resetSelfChooseTabs();
                    if (TextUtils.isEmpty(AppPrefs.getProjectString())) {
                        //第一次进入
                        bindSelfChooseClicks();
                    } else {
                        // Same merchant ids as last time with a saved option above 0: the saved
                        // option is highlighted again and the rows stay without listeners.
                        // Different ids: the saved option is reset to 0 and the rows become
                        // clickable.
                        if (RandomUtils.isSameList(stredIds, JSON.parseArray(AppPrefs.getString(getContext(), "project_string"), String.class ))){
                            if(AppPrefs.getProjectPosition() > 0){
                                selectSelfChooseItem(AppPrefs.getProjectPosition(),false);
                            } else {
                                bindSelfChooseClicks();
                            }
                        } else {
                            AppPrefs.setProjectPosition(0);
                            bindSelfChooseClicks();
                        }
                    }
                    // Stored after the comparison, so the next render compares against this
                    // result's ids.
                    AppPrefs.setProjectString(JSON.toJSONString(stredIds));
                }
            } else {
                // Any mode other than 1 shows the merchant list with the edit toggle, and no
                // self-choose footer.
                mPhelvContain.removeFooterView(selfChooseFootView);
                mTvRightText.setVisibility(View.VISIBLE);
                if (resp.mcht_list != null && resp.mcht_list.size() > 0) {
                    mchtList.addAll(resp.mcht_list);
                }
            }
            //对View进行填充
            if (cartAdapter == null) {
                //购物车填充数据
                View view = getActivity().getLayoutInflater().inflate(R.layout.item_shop_cart_layout_2,
                        mPhelvContain, false);
                // First render: a pinned header row is set, and the adapter is built once with
                // mchtList, the presenter, the shared listener and the source type. Every group is
                // expanded after setting the adapter.
                mPhelvContain.setHeaderView(view);
                cartAdapter = new ShopCartExpandableAdapter(mchtList, getActivity(), mPhelvContain, cartPresenter, cartListener, selectType);
                mPhelvContain.setAdapter(cartAdapter);
                int groupCount = cartAdapter.getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    mPhelvContain.expandGroup(i);
                }
            } else {
                // Later renders reuse the adapter. They update its source and data, set it on the
                // list again and expand every group again.
                cartAdapter.setSource(selectType);
                cartAdapter.updateData(mchtList, false);
                mPhelvContain.setAdapter(cartAdapter);
                int groupCount = cartAdapter.getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    mPhelvContain.expandGroup(i);
                }
            }
            //进行状态的复原
            showNormalBottomBar();
            float allPrice = CartUtils.sumSelectedPrice(mchtList);
            mTvAllPrice.setText("￥" + StringUtils.formatPrice(allPrice));
            updateCheckoutState(mchtList);
            updateSelectAllState(mchtList);
            // The out-of-stock footer is shown only in mode 0 with a non-empty ex_list. Any footer
            // is removed before it is re-added, so at most one copy stays attached.
            if (mode == 0){
                if (resp.ex_list != null && resp.ex_list.size() > 0) {
                    exFooterView.setVisibility(View.VISIBLE);
                    if (mPhelvContain.getFooterViewsCount() > 0) {
                        mPhelvContain.removeFooterView(exFooterView);
                    }
                    footerAdapter.setNewData(resp.ex_list);
                    mPhelvContain.addFooterView(exFooterView);
                } else {
                    mPhelvContain.removeFooterView(exFooterView);
                }
            } else {
                mPhelvContain.removeFooterView(exFooterView);
            }
            Logger2.d("zhangsan", "获取footerview的数量：" + mPhelvContain.getFooterViewsCount());
        }
    }

    /**
     * Sets the select-all checkbox from CartUtils.isAllSelected over the merchant list.
     */
    private void updateSelectAllState(List<SpcMchtBean> resp) {
        if (CartUtils.isAllSelected(resp)) {
            mCheckBoxAll.setChecked(true);
        } else {
            mCheckBoxAll.setChecked(false);
        }
    }

    /**
     * warnInfo[0] is the count of merchants with a problem and goes into the warning text. warnInfo[1], when
     * present, is the group index that scrollToWarmGroup jumps to. Any invalid item disables
     * checkout and replaces the normal bar with the warning bar.
     */
    private void updateCheckoutState(List<SpcMchtBean> resp) {
        // 定位缺货条目，有缺货时禁用结算并显示警告条
        warnInfo = CartUtils.locateInvalidItems(getActivity(), resp);
        if (warnInfo[0] > 0) {
            disableCheckout();
            // The merchant count from warnInfo[0] fills the placeholder in the warning string.
            String tipMessage = String.format(getString(R.string.shop_car_warm_tip_message), warnInfo[0]);
            mTvWarmText.setText(tipMessage);
            showWarmBar();
        } else {
            // 没有缺货条目
            if (needRecalc) {
                showRecalcBar();
            } else {
                showNormalBottomBar();
            }
            if (warnInfo[0] == 0) {
                enableCheckout();
            } else {
                disableCheckout();
            }
        }
    }

    // 结算按钮禁用
    private void disableCheckout() {
        // Grey background with the view disabled, so the pay click never reaches goToPay.
        mTvGotoPay.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        mTvGotoPay.setEnabled(false);
    }

    // 结算按钮启用
    private void enableCheckout() {
        mTvGotoPay.setBackgroundColor(getResources().getColor(R.color.main_color));
        mTvGotoPay.setEnabled(true);
    }

    // 正常底部状态
    private void showNormalBottomBar() {
        // Each of the four bar methods sets every bottom container, so whichever one runs last
        // fully decides what the bar shows.
        mTvCalculatePriceAgain.setVisibility(View.GONE);
        mLlShopCartBottomLayout.setVisibility(View.VISIBLE);
        mLlWarmContain.setVisibility(View.GONE);
        mLlDeleteAll.setVisibility(View.GONE);
        mViewSplit.setVisibility(View.VISIBLE);
    }

    // 切换为重算按钮状态
    private void showRecalcBar() {
        // Hides the checkout bar completely, so the user must reload prices before paying.
        mTvCalculatePriceAgain.setVisibility(View.VISIBLE);
        mLlShopCartBottomLayout.setVisibility(View.GONE);
        mLlWarmContain.setVisibility(View.GONE);
        mLlDeleteAll.setVisibility(View.GONE);
        mViewSplit.setVisibility(View.GONE);
    }

    // 切换为警告条，并有跳转功能
    private void showWarmBar() {
        // Keeps the checkout bar and adds the tappable warning strip above it.
        mTvCalculatePriceAgain.setVisibility(View.GONE);
        mLlShopCartBottomLayout.setVisibility(View.VISIBLE);
        mLlWarmContain.setVisibility(View.VISIBLE);
        mLlDeleteAll.setVisibility(View.GONE);
        mViewSplit.setVisibility(View.GONE);
    }

    // 切换为删除全体状态
    private void enterEditMode() {
        // Remembers whether the recalculate button was showing, so leaving edit mode through
        // toggleEditMode can bring it back.
        if (mTvCalculatePriceAgain.getVisibility() == View.VISIBLE) {
            needRecalc = true;
        } else {
            needRecalc = false;
        }
        mTvCalculatePriceAgain.setVisibility(View.GONE);
        mLlShopCartBottomLayout.setVisibility(View.GONE);
        mLlWarmContain.setVisibility(View.GONE);
        mLlDeleteAll.setVisibility(View.VISIBLE);
        // The delete button starts disabled until an item is marked.
        disableDeleteAll();
    }

    private void disableDeleteAll() {
        // Disabled with a grey background until CartUtils.hasEditSelected finds a mark.
        mTvDeleteAll.setEnabled(false);
        mTvDeleteAll.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
    }

    /**
     * Filled by the static initializer. The click and resume join points are built from these.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    private static JoinPoint.StaticPart onResumeJoinPoint;

    @Override
    public void onClick(View v) {
        // The join point is built before dispatch, and the finally block hands it to the click
        // aspect even if a handler throws.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        try {
            switch (v.getId()) {
                case R.id.tv_calculate_price_again:
                    // Reloading is how the recalculate button refreshes prices after quantity
                    // changes or deletions.
                    loadCart(selectType);
                    break;
                case R.id.ll_warm_contain:
                    //滚动到缺货商品所在的店铺
                    scrollToWarmGroup();
                    break;
                case R.id.tv_goto_pay:
                    //跳转结算买单确认页面
                    goToPay();
                    break;
                case R.id.tv_delete_all:
                    showDeleteAllDialog();
                    break;
                case R.id.project_first:
                    // Each project row highlights itself with clicks locked to that row, then
                    // shows the dialog. The numbers 1 to 3 also become the saved option.
                    selectSelfChooseItem(1,true);
                    showSelfChooseDialog(1);
                    break;
                case R.id.project_second:
                    selectSelfChooseItem(2,true);
                    showSelfChooseDialog(2);
                    break;
                case R.id.project_third:
                    selectSelfChooseItem(3,true);
                    showSelfChooseDialog(3);
                    break;
                case R.id.tv_right_text:
                    //顶部编辑按钮操作
                    toggleEditMode();
                    break;
            }
        } finally {
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }
    }

    /**
     * Shows a one-button notice for the chosen option. Its button closes the dialog, switches mode
     * back to 0, colours memo label 0 as selected and reloads tab 0's cart type.
     */
    private void showSelfChooseDialog(int project) {
        //显示自选项目被选中的Dialog
        selfChooseDialog = DialogFactory.createOneOptionDialog(
                getContext(),
                "温馨提示",
                "优选商城会尽快去开通这项服务，敬请期待！",
                "返回购物车，继续结算订单",
                "返回购物车", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selfChooseDialog.dismiss();
                        mode = 0;

                        for (int i = 0 ; i < topTextLayout.getChildCount() ; i ++){
                            TextView tv = (TextView) topTextLayout.getChildAt(i);
                            if (i == 0){
                                tv.setTextColor(getResources().getColor(R.color.main_color));
                            } else {
                                tv.setTextColor(getResources().getColor(R.color.color_99ccac6f));
                            }
                        }
                        if(tabList == null || tabList.size() < 0){
                            return;
                        }
                        selectType = tabList.get(0).getTab();
                        loadCart(selectType);
                    }
        });
        // Sends a separate analytics event for each of options 1, 2 and 3.
        if (project == 1){
            trackSongHuo();
        } else if (project == 2){
            trackZiti();
        } else if (project == 3){
            trackBoth();
        }
        // The dialog is made non-cancelable, so its button is the only way back. The chosen option
        // is saved only when the dialog is actually shown, and renderCart restores it for the same
        // merchant set.
        if (!selfChooseDialog.isShowing()){
            selfChooseDialog.setCancelable(false);
            selfChooseDialog.show();
            AppPrefs.setProjectPosition(project);
        }

    }

    /**
     * Sends an analytics event with an empty property object, for option 1.
     */
    private void trackSongHuo() {
        JSONObject jsonObject = new JSONObject();
        SensorsTracker.trackEvent(getActivity(),"gouwuche_zuidi_songhuo",jsonObject);
    }

    /**
     * Sends an analytics event with an empty property object, for option 2.
     */
    private void trackZiti() {
        JSONObject jsonObject = new JSONObject();
        SensorsTracker.trackEvent(getActivity(),"gouwuche_zuidi_ziti",jsonObject);

    }

    /**
     * Sends an analytics event with an empty property object, for option 3.
     */
    private void trackBoth() {
        JSONObject jsonObject = new JSONObject();
        SensorsTracker.trackEvent(getActivity(),"gouwuche_zuidi_both",jsonObject);
    }

    /**
     * Highlights one option row. With iscanClick true, as on a user tap, only the chosen row stays
     * clickable. With false, as on a restore from renderCart, clickability is left alone. Values
     * outside 1 to 3 change nothing.
     */
    private void selectSelfChooseItem(int project,boolean iscanClick) {
        switch (project){
            case 1:
                //项目1被选中
                projectFirstStatus.setVisibility(View.VISIBLE);
                if (iscanClick){
                    projectSecondLayout.setClickable(false);
                    projectThirdLayout.setClickable(false);
                    projectFirstLayout.setClickable(true);
                }
                projectFirstLayout.setBackgroundResource(R.drawable.self_choose_selected_shape);
                projectFirstStatus.setImageDrawable(getResources().getDrawable(R.mipmap.self_choose_seleted));

                projectFirstTv.setTextColor(getResources().getColor(R.color.color_ccac6f));
                projectFirstSecondTv.setTextColor(getResources().getColor(R.color.color_ccac6f));


                break;
            case 2:
                //项目2被选中
                projectSecondStatus.setVisibility(View.VISIBLE);
                if (iscanClick){
                    projectSecondLayout.setClickable(true);
                    projectThirdLayout.setClickable(false);
                    projectFirstLayout.setClickable(false);
                }
                projectSecondLayout.setBackgroundResource(R.drawable.self_choose_selected_shape);
                projectSecondStatus.setImageDrawable(getResources().getDrawable(R.mipmap.self_choose_seleted));
                projectSecondTv.setTextColor(getResources().getColor(R.color.color_ccac6f));

                break;
            case 3:
                //项目3被选中
                projectThirdStatus.setVisibility(View.VISIBLE);
                if (iscanClick){
                    projectSecondLayout.setClickable(false);
                    projectThirdLayout.setClickable(true);
                    projectFirstLayout.setClickable(false);
                }
                projectThirdLayout.setBackgroundResource(R.drawable.self_choose_selected_shape);
                projectThirdStatus.setImageDrawable(getResources().getDrawable(R.mipmap.self_choose_seleted));

                projectThirdTv.setTextColor(getResources().getColor(R.color.color_ccac6f));
                break;
        }
    }

    /**
     * Returns all three rows to the unselected look and detaches their click listeners.
     */
    private void resetSelfChooseTabs() {
        projectFirstLayout.setBackgroundResource(R.drawable.self_choose_not_selectd_shape);
        projectSecondLayout.setBackgroundResource(R.drawable.self_choose_not_selectd_shape);
        projectThirdLayout.setBackgroundResource(R.drawable.self_choose_not_selectd_shape);
        projectFirstStatus.setVisibility(View.GONE);
        projectSecondStatus.setVisibility(View.GONE);
        projectThirdStatus.setVisibility(View.GONE);
        projectFirstTv.setTextColor(getResources().getColor(R.color.color_666666));
        projectFirstSecondTv.setTextColor(getResources().getColor(R.color.color_666666));
        projectSecondTv.setTextColor(getResources().getColor(R.color.color_666666));
        projectThirdTv.setTextColor(getResources().getColor(R.color.color_666666));
        projectSecondLayout.setOnClickListener(null);
        projectFirstLayout.setOnClickListener(null);
        projectThirdLayout.setOnClickListener(null);
    }

    private CustomDialog deleteAllDialog;

    /**
     * Confirming deletes every SKU marked in edit mode, and declining only closes the dialog.
     */
    private void showDeleteAllDialog() {
        //弹窗提示删除
        deleteAllDialog = DialogFactory.createNormalDialog(getActivity(), "", getString(R.string.product_detail_delete_message), "是", "否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAllDialog.dismiss();
                deleteSelectedSkus();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAllDialog.dismiss();
            }
        });
        deleteAllDialog.show();

    }

    /**
     * Collects every SKU marked for deletion into two parallel lists: ids for the request, and
     * positions with ids for the local prune. For example, a marked second SKU of the first
     * merchant yields group_position 0 and child_position 1. No request is sent when nothing is
     * marked. The non-empty position list sends removeDeletedSkus down its multi-select branch.
     */
    private void deleteSelectedSkus() {
        List<SpcDelBean> spcDelBeanList = new ArrayList<>();
        List<SpcDelIntBean> postions = new ArrayList<>();
        for (int i = 0; i < mchtList.size(); i++) {
            for (int j = 0; j < mchtList.get(i).sku_list.size(); j++) {
                SpcSkuBean skuDelData = mchtList.get(i).sku_list.get(j);
                SpcDelIntBean spcDelIntBean = new SpcDelIntBean();
                if (skuDelData.editSelected) {
                    SpcDelBean spcDelBean = new SpcDelBean();
                    spcDelBean.mcht_id = skuDelData.mcht_sku_info.mcht_id;
                    spcDelBean.sku_id = skuDelData.sku_info.getSku_id();
                    spcDelIntBean.group_position = i;
                    spcDelIntBean.child_position = j;
                    spcDelIntBean.mcht_id = skuDelData.mcht_sku_info.mcht_id;
                    spcDelIntBean.sku_id = skuDelData.sku_info.getSku_id();
                    spcDelBeanList.add(spcDelBean);
                    postions.add(spcDelIntBean);
                }
            }
        }
        if (spcDelBeanList.size() > 0) {
            //删除选中的条目
            cartPresenter.removeCartItemsAndRefresh(getActivity(), spcDelBeanList, postions, selectType);
        }

    }

    /**
     * The right-hand text is the edit-mode state. The edit title means not editing; "finish" means
     * editing.
     */
    private void toggleEditMode() {
        if (mTvRightText.getText().equals(getString(R.string.shop_car_rigth_title))) {
            // Entering edit mode swaps in the delete bar, clears the delete-all checkbox and
            // redraws the list with the edit flag before the text changes.
            enterEditMode();
            mCheckBoxDeleteAll.setChecked(false);
            if (cartAdapter != null) {
                cartAdapter.resetData(mchtList, true);
            }
            mTvRightText.setText(getString(R.string.btn_finish));
        } else if (mTvRightText.getText().equals(getString(R.string.btn_finish))) {
            // Leaving edit mode restores the recalculate bar if it was pending, or else recomputes
            // the checkout state, then redraws the list in normal mode.
            if (needRecalc) {
                showRecalcBar();
            } else {
                updateCheckoutState(mchtList);
            }
            if (cartAdapter != null) {
                cartAdapter.updateData(mchtList, false);
            }
            mTvRightText.setText(getString(R.string.shop_car_rigth_title));
            // The out-of-stock footer becomes visible again only for the "own" cart type.
            if (selectType.equals("own")){
                exFooterView.setVisibility(View.VISIBLE);
            } else {
                exFooterView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Needs a group index in warnInfo[1]. That index is packed, converted to a flat position that
     * counts header rows, and selected. For example, warnInfo {1, 2} scrolls to the third
     * merchant.
     */
    private void scrollToWarmGroup() {
        if (warnInfo.length >= 2) {
            //跳到缺货商品所在的店铺
            long packedPositionForGroup = PinnedHeaderExpandableListView.getPackedPositionForGroup(warnInfo[1]);
            int flatListPosition = mPhelvContain.getFlatListPosition(packedPositionForGroup);
            mPhelvContain.setSelection(flatListPosition);
        }
    }

    private void goToPay() {
        // Builds the order request from every merchant whose selected flag is not "0". Each such
        // merchant maps its id to all of its SKUs with their quantities. For example, M1 selected
        // with s1 x2 and s2 x1, plus M2 with "0", gives {M1: [s1 x2, s2 x1]}.
        goPayReq = new GoPayReq();
        Map<String, List<PlaceOrderMchtSkuBean>> postData = new HashMap<>();
        for (int i = 0; i < mchtList.size(); i++) {
            if (!mchtList.get(i).selected.equals("0")) {
                //代表这个条目是选中
                List<PlaceOrderMchtSkuBean> skuBeenList = new ArrayList<>();
                for (int j = 0; j < mchtList.get(i).sku_list.size(); j++) {
                    SpcSkuBean spcSkuBean = mchtList.get(i).sku_list.get(j);
                    PlaceOrderMchtSkuBean placeOrderMchtSkuBean = new PlaceOrderMchtSkuBean();
                    placeOrderMchtSkuBean.sku_id = spcSkuBean.sku_info.getSku_id();
                    placeOrderMchtSkuBean.num = spcSkuBean.num;
                    skuBeenList.add(placeOrderMchtSkuBean);
                }
                postData.put(mchtList.get(i).mcht_info.getMcht_id(), skuBeenList);
            }
        }
        goPayReq.jsonMap = postData;
        // The amount is the server's cartInfo.amount, not the locally summed price shown in the
        // bar.
        goPayReq.amount = cartInfo.amount;
        goPayReq.tab = selectType;
        trackCheckout(goPayReq);
        submitOrder(goPayReq);
    }

    /**
     * Logs the tab, the pay amount, the merchant count as a string, and each tab's amount under
     * own_amount or best_amount. A JSONException only prints a stack trace and the event is
     * skipped.
     */
    private void trackCheckout(GoPayReq goPayReq) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tab",goPayReq.tab);

            jsonObject.put("pay_amount",goPayReq.amount);

            jsonObject.put("mcht_count",goPayReq.jsonMap.size() + "");

            if (tabList != null && tabList.size() > 0){
                for (int i = 0; i < tabList.size() ; i ++){
                    if (tabList.get(i).getTab().equals("own")){
                        jsonObject.put("own_amount",tabList.get(i).getAmount());
                    } else if (tabList.get(i).getTab().equals("best")){
                        jsonObject.put("best_amount",tabList.get(i).getAmount());
                    }
                }
            }

            SensorsTracker.trackEvent(getActivity(),"cart_checkout", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void submitOrder(GoPayReq goPayReq) {
        // Sends the request built in goToPay. goPayReq stays in its field so that showEnsureOrder
        // can pass it on.
        cartPresenter.goPay(getActivity(), goPayReq);
    }

    /**
     * Enables the delete button if any SKU or merchant is marked, and disables it otherwise.
     */
    private void updateDeleteAllState(List<SpcMchtBean> list) {
        if (CartUtils.hasEditSelected(list)){
            enableDeleteAll();
        } else {
            disableDeleteAll();
        }
    }

    // 判断当前店铺商品是否全部选择
    private boolean isAllSkuSelected(List<SpcSkuBean> sku) {
        // An empty SKU list counts as fully marked and returns true.
        for (int i = 0; i < sku.size(); i++) {
            if (!sku.get(i).editSelected) {
                return false;
            }
        }
        return true;
    }

    private void updateDeleteAllCheckBox(List<SpcMchtBean> list) {
        // Sets the delete-all checkbox from CartUtils.isAllEditSelected over the whole list.
        if (CartUtils.isAllEditSelected(list)) {
            mCheckBoxDeleteAll.setChecked(true);
        } else {
            mCheckBoxDeleteAll.setChecked(false);
        }
    }

    private void enableDeleteAll() {
        // Enabled with the highlight colour, so showDeleteAllDialog can open.
        mTvDeleteAll.setEnabled(true);
        mTvDeleteAll.setBackgroundColor(getResources().getColor(R.color.color_ef5f2d));
    }

    /**
     * 购物车列表事件的回调
     */
    class CartListener implements NumberChooseListener {

        //选中状态变化后刷新结算状态和总价
        @Override
        public void onAdd(int position) {
            // Recomputes the warning or checkout state, the total and the select-all checkbox
            // after the adapter changes a selection.
            updateCheckoutState(mchtList);
            float allPrice = CartUtils.sumSelectedPrice(mchtList);
            mTvAllPrice.setText("￥" + StringUtils.formatPrice(allPrice));
            updateSelectAllState(mchtList);
        }

        //点击店铺的编辑复选框，同步子项的编辑选中状态
        @Override
        public void onReduce(int position) {
            // Copies the merchant's edit mark to each of its SKUs and to the adapter map under
            // "position#i" keys. It then redraws and refreshes the delete button and the
            // delete-all checkbox.
            for (int i = 0; i < mchtList.get(position).sku_list.size(); i++) {
                mchtList.get(position).sku_list.get(i).editSelected = mchtList.get(position).editSelected;
                String key = position + "#" + i;
                cartAdapter.childEditSelectedStates.put(key, mchtList.get(position).sku_list.get(i).editSelected);
            }
            cartAdapter.updateData(mchtList, true);
            //重新点击复选框后，需要刷新底部删除区域的内容
            updateDeleteAllState(mchtList);
            updateDeleteAllCheckBox(mchtList);
        }

        //点击子项的编辑复选框
        @Override
        public void onAdd(int groupPosition, int childPosition) {
            // The merchant's edit mark follows its SKUs: it is set only when every SKU is marked.
            if (isAllSkuSelected(mchtList.get(groupPosition).sku_list)) {
                //子项全部选中时店铺也选中
                mchtList.get(groupPosition).editSelected = true;
            } else {
                mchtList.get(groupPosition).editSelected = false;
            }
            cartAdapter.updateData(mchtList, true);
            //重新点击复选框后，需要刷新底部删除区域的内容
            updateDeleteAllCheckBox(mchtList);
            updateDeleteAllState(mchtList);
        }

        @Override
        public void onAdd(NumberChooseView view, int groupPosition, int childPosition, int value, int num) {
            // A quantity change makes the shown totals stale, so the recalculate bar replaces
            // checkout until the cart is reloaded.
            showRecalcBar();
        }

        @Override
        public void onReduce(NumberChooseView view, int groupPosition, int childPosition, int value, int num) {
            showRecalcBar();
        }

        /**
         * The adapter reports a single delete; the empty position list selects the single-item
         * branch at the given indexes.
         */
        @Override
        public void onReduce(int groupPosition, int childPosition) {
            //删除单个条目
            removeDeletedSkus(groupPosition, childPosition, new ArrayList<SpcDelIntBean>());
        }

    }

    @Override
    public void onResume() {
        JoinPoint joinPoint = Factory.makeJP(onResumeJoinPoint, this, this);
        try {
            // Hides both the empty view and the detail area so neither shows until the load
            // answers.
            mLlEmptyContain.setVisibility(View.GONE);
            mRlDetailContain.setVisibility(View.GONE);
            // Loads when the fragment is marked visible, and loads again when hosted in
            // ShopCartActivity. The finally block then reports the resume to the fragment aspect.
            if(userVisible){
                loadCart(selectType);
            }
            if (getActivity() instanceof ShopCartActivity) {
                loadCart(selectType);
            }
            super.onResume();

        } finally {
            FragmentAspectj.aspectOf().onResumeMethod(joinPoint);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
