/*
 * Home page screen: it requests the home data through HomePresenter, using a location read from
 * saved preferences or "0","0" coordinates, and draws the response into a header view (purchase
 * counters, rolling savings digits, last-order row, carousel, price-compare rows) above a list of
 * low-price products. While the page is resumed, a background ticker steps through the compare SKU
 * ids every 2500 ms. Each tick asks the presenter for one SKU, and showCompareSku adds its row to
 * a ViewFlipper. When the index wraps, flipHandler trims old rows and may restart the ticker.
 * initViews must run before initListeners and before any response arrives, because both use the
 * presenters, the adapter and the header views it creates.
 */
package vip.lskdb.www.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.GonaActivity;
import vip.lskdb.www.GonaApplication;
import vip.lskdb.www.R;
import vip.lskdb.www.mvp.AppInfoPresenter;
import vip.lskdb.www.mvp.HomePresenter;
import vip.lskdb.www.mvp.OrderPresenter;
import vip.lskdb.www.mvp.contract.HomeCallback;
import vip.lskdb.www.mvp.contract.OrderDetailCallback;
import vip.lskdb.www.mvp.contract.SimpleCallback;
import vip.lskdb.www.bean.CancelReason;
import vip.lskdb.www.bean.ConfirmCancelBean;
import vip.lskdb.www.bean.PayPrepareBean;
import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.bean.local.LocationBean;
import vip.lskdb.www.bean.request.home.HomeLocationBeanReq;
import vip.lskdb.www.bean.response.home.HomeCompareSkuBean;
import vip.lskdb.www.bean.response.home.HomeItemBean;
import vip.lskdb.www.bean.response.home.HomeNewResp;
import vip.lskdb.www.bean.response.home.HomeNumBean;
import vip.lskdb.www.bean.response.order.OrderDetailResp;
import vip.lskdb.www.event.EventType;
import vip.lskdb.www.json.JsonUtil;
import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.ui.activity.home.UnOpenActivity;
import vip.lskdb.www.ui.adapter.HomeProductAdapter;
import vip.lskdb.www.ui.base.BaseFragment;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.EventBusUtils;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.utils.permission.PermissionHelper;
import vip.lskdb.www.utils.permission.SettingsIntentRequest;
import vip.lskdb.www.utils.permission.callback.PermissionCallbacks;
import vip.lskdb.www.utils.dialog.DialogFactory;
import vip.lskdb.www.view.HomeClearSearchEditText;
import vip.lskdb.www.view.SuperTextView;
import vip.lskdb.www.view.loadmore.CustomLoadMoreView;
import vip.lskdb.www.view.banner.ImgPagerView;
import vip.lskdb.www.widget.MySwipeRefreshLayout;
import vip.lskdb.www.widget.ScrollBanner;
import vip.lskdb.www.widget.observablesview.ObservableRecyclerView;
import vip.lskdb.www.widget.observablesview.ScrollCallbacks;
import vip.lskdb.www.widget.observablesview.ScrollState;

/**
 * 首页代码（新）
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, SimpleCallback, HomeCallback, OrderDetailCallback, PermissionCallbacks {

	@BindView(R.id.iv_home_logo)
	ImageView mIvHomeLogo;
	@BindView(R.id.cse_home_search)
	HomeClearSearchEditText mCseHomeSearch;
	@BindView(R.id.iv_message)
	ImageView mIvMessage;
	@BindView(R.id.iv_home_scan)
	ImageView mIvHomeScan;
	@BindView(R.id.toolbar_home)
	Toolbar mToolbarHome;
	/**
	 * Its scroll offset, reported through setScrollViewCallbacks in initRecyclerView, drives the
	 * toolbar's background and the logo's visibility.
	 */
	@BindView(R.id.rlv_home)
	ObservableRecyclerView mRlvHome;
	@BindView(R.id.msrl_home)
	MySwipeRefreshLayout mMsrlHome;

	/**
	 * Last home response; the buy-again click and the placeholder compare row read it long after
	 * showHomeNew stored it.
	 */
	private HomeNewResp homeData;  //首页热销商品 置顶等相关
	/**
	 * Cleared in onPause, so the red-packet page can open again on the first response after each
	 * return to this page.
	 */
	private boolean redPacketShown = false; //是否已经弹出过"历史红包"
	/**
	 * Nothing shown here clears it, so UnOpenActivity opens at most once per fragment instance.
	 */
	private boolean unOpenShown = false; //是否已经打开过"未开通区域"页
	/**
	 * Refilled from compare_info.sku_list on every response; the ticker reads the entry at
	 * flipIndex.
	 */
	private List<String> compareSkuIds = new ArrayList<>();  //价格对比商品id


	/**
	 * setFlipping(true) does nothing when a scheduler already exists, so repeated resumes never
	 * stack tickers.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (null != bannerPager) {
			bannerPager.startAutoScroll();
		}

		setFlipping(HomeFragment.this, true);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (null != bannerPager) {
			bannerPager.stopAutoScroll();
		}

		// Lets the next response after coming back pop the red-packet page again.
		redPacketShown = false;
		setFlipping(HomeFragment.this, false);
		Logger2.d("gaojianhui","onPause");
	}

	@Override
	public void onDestroyView() {
		// Stops the ticker before the views go, since every tick ends in views being added to
		// flipperView.
		setFlipping(HomeFragment.this, false);
		Logger2.d("gaojianhui","onDestroyView");
		super.onDestroyView();
	}


	/**
	 * Retries with whatever locationRequest holds now, which is still null if no location has been
	 * set yet.
	 */
	@Override
	protected void onRetry() {
		loadHomeData("1");
	}

	@Override
	protected boolean shouldRegisterEventBus() {
		return true;
	}

	/**
	 * Copied from parity_info.merchantNumber; while it is 0 the search box, message icon, scan
	 * icon and merchant texts send the user to the bind-merchant page instead.
	 */
	private int merchantCount;

	private TextView merchantNumText;  //我的供应商文字
	private TextView notOrderMerchantText;

	//首页置顶	无订单 及 底部广告 相关
	private RelativeLayout topNumLayout;  //置顶标准布局
	private TextView monthPurchaseText;  //本月进货
	private ImageView addMerchantIcon;  //加号
	private ImageView notOrderAddIcon;
	private RelativeLayout notOrderLayout;  //无订单布局

	private LinearLayout buyAgainLayout;  //再次购买商品最近一次商品图配置等以及订单商品总数和总价
	private TextView buyAgainMoneyText;  //最近一次订单的商品金额等
	private LinearLayout buyAgainImagesLayout;
	private SuperTextView buyAgainButton;

	private HomeLocationBeanReq locationRequest;

	private ImageView compareImage;  //底部项目对比相关
	private TextView firstNameText;
	private TextView firstPriceText;
	private TextView secondNameText;
	private TextView secondPriceText;
	private TextView thirdNameText;
	private TextView thirdPriceText;
	private ViewFlipper flipperView;  //底部对比商品滚动
	private View flipItemView;
	private View bannerLine;

	/**
	 * Login and logout are handled alike: refresh the hint, then reload page one. Location events
	 * carry a LocationBean in their data.
	 */
	@Override
	protected void onEvent(EventObj obj) {
		switch (obj.getEvent()) {
			case LOGIN_SUCCESS:
				//登录成功刷新搜索栏提示内容
				updateSearchHint();
				loadHomeData("1");
				break;
			case LOGIN_OUT:
				updateSearchHint();
				loadHomeData("1");
				break;
			case LOCATION_SUCCESS:
				LocationBean locationBean = (LocationBean) obj.getData();
				onFirstLocation(locationBean);
				break;
			case LOCATION_FAIL:
				LocationBean locationBeanFail = (LocationBean) obj.getData();
				onLocationFailed(locationBeanFail);
				break;
			case REFRESH_HOME_PAGE:
				loadHomeData("1");
				break;
			default:
				break;
		}
	}

	private HomePresenter homePresenter;
	private OrderPresenter orderPresenter;
	private AppInfoPresenter appInfoPresenter;
	private HomeProductAdapter listAdapter;

	/**
	 * Only the first fix triggers a refresh; later fixes from the location service are ignored
	 * here.
	 */
	private void onFirstLocation(LocationBean locationBean) {
		if (locationBean.isFirstLocation) {
			refreshLocation();
		}
	}


	/**
	 * 刷新地址
	 */
	private void refreshLocation() {
		// Lazily created so the request object survives across reloads; loadHomeData passes
		// whatever is here, including null before the first call.
		if (locationRequest == null) {
			locationRequest = new HomeLocationBeanReq();
		}
		// If a saved location exists, its coordinates are copied as strings, for example 120.1
		// becomes "120.1", and page one loads. Otherwise the first-location failure path sends
		// "0","0".
		String locationAddress = AppPrefs.getLocationAddress(getActivity());
		if (!StringUtils.isEmpty(locationAddress)) {
			LocationBean locationBean = JsonUtil.fromJson(locationAddress, LocationBean.class);
			locationRequest.lng = locationBean.Longitude + "";
			locationRequest.lat = locationBean.Latitude + "";
			loadHomeData("1");
		} else {
			LocationBean locationBean = new LocationBean();
			locationBean.isFirstLocation = true;
			onLocationFailed(locationBean);
		}
		// Runs on both branches, so the app-wide location client is stopped after one pass through
		// this method.
		GonaApplication.locationClient.unregisterListener(GonaApplication.locationReceiver);
		GonaApplication.locationClient.stopLocation();
	}


	/**
	 * 初次定位失败
	 */
	private void onLocationFailed(LocationBean locationBean) {
		if (locationBean.isFirstLocation) {
			if (locationRequest == null) {
				locationRequest = new HomeLocationBeanReq();
			}
			locationRequest.lat = "0";
			locationRequest.lng = "0";

			loadHomeData("1");
		}
	}


	/**
	 * Does nothing until initViews has created homePresenter; every caller in this class passes
	 * page "1".
	 */
	public void loadHomeData(String page) {
		if (null != homePresenter) {
			homePresenter.loadHomeNew(this, getActivity(), page, locationRequest);
		}
	}

	/**
	 * Shared click handler for the header views and search box wired in initListeners. Login-gated
	 * and merchant-count-gated actions are checked per id here.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.stv_login:
				if (!AppPrefs.isLogin(getActivity())) {
					PageNavigator.openLogin(getActivity());
				}
				break;
			case R.id.stv_home_buy_again:
				// Needs a last order id from the stored response; the result comes back through
				// onBoughtAgainGoHome.
				if (homeData != null && homeData.last_order != null && homeData.last_order.order_id !=null) {
					orderPresenter.buyAgain(getActivity(), homeData.last_order.order_id);

				}
				break;
			case R.id.home_top_num_mcht_num:   //点击我的供应商
				if (merchantCount == 0) {
					ToastUtils.showCenterToast(GonaApplication.getAppContext(), "您目前还没有供应商\n快去添加吧");
					PageNavigator.openBindMerchant(getActivity());
				} else {
					PageNavigator.openMineMerchantList(getActivity(), "1");
				}
				break;
			case R.id.home_top_num_add:
				if (AppPrefs.isLogin(getActivity())) {
					trackMyMerchantClick();
					PageNavigator.openBindMerchant(getActivity());
				}
				break;
			case R.id.home_mcht_num_not_order:  //点击无订单我的供应商
				if (merchantCount == 0) {
					ToastUtils.showCenterToast(GonaApplication.getAppContext(), "您目前还没有供应商\n快去添加吧");
					PageNavigator.openBindMerchant(getActivity());
				} else {
					PageNavigator.openMineMerchantList(getActivity(), "1");
				}
				break;
			case R.id.home_top_num_not_order_add:
				if (AppPrefs.isLogin(getActivity())) {
					trackMyMerchantClick();
					PageNavigator.openBindMerchant(getActivity());
				}
				break;
			case R.id.cse_home_search:
				if (merchantCount == 0) {
					ToastUtils.showCenterToast(GonaApplication.getAppContext(), "您目前还没有供应商\n快去添加吧");
					PageNavigator.openBindMerchant(getActivity());
				} else {
					PageNavigator.openSearch(getActivity(), null, "home");
				}
				break;
		}
	}

	/**
	 * Sends an analytics event with an empty property object.
	 */
	private void trackMyMerchantClick() {
		JSONObject properties = new JSONObject();
		SensorsTracker.trackEvent(getActivity(), "home_click_myMerchant", properties);
	}

	/**
	 * Always stops the pull-to-refresh spinner first so it does not spin forever after a failed
	 * load; only code -1 also swaps in the network-error view.
	 */
	@Override
	public void showError(String msg, int code) {
		if (mMsrlHome != null) {
			mMsrlHome.setRefreshing(false);
		}
		ToastUtils.showErrorToast(getActivity(), msg);
		if (code == -1) {
			showNetworkError(3);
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
	 * Stays null until bindHeaderViews runs, hence the null checks in onResume and onPause.
	 */
	private ImgPagerView bannerPager;
	//置顶消息
	private TextView joinDayText;

	private LinearLayout firstPriceLayout;
	private LinearLayout secondPriceLayout;
	private LinearLayout thirdPriceLayout;
	/**
	 * Ten digit wheels, leftmost first; updatePriceBanners pairs them by index with priceDigits.
	 */
	private ScrollBanner priceBannerOne;
	private ScrollBanner priceBannerTwo;
	private ScrollBanner priceBannerThree;
	private ScrollBanner priceBannerFour;
	private ScrollBanner priceBannerFive;
	private ScrollBanner priceBannerSix;
	private ScrollBanner priceBannerSeven;
	private ScrollBanner priceBannerEight;
	private ScrollBanner priceBannerNine;
	private ScrollBanner priceBannerTen;

	/**
	 * savePrice with its commas removed, rebuilt from "" on each header update; for example
	 * "1,234.50" becomes "1234.50".
	 */
	private String savePriceDigits = "";
	/**
	 * One entry per digit of purchaseSavePrice with commas and dots dropped, left-padded with "0"
	 * to at least ten entries.
	 */
	private List<String>  priceDigits = new ArrayList<>();
	private List<ScrollBanner> priceBanners = new ArrayList<>();

	/**
	 * initRecyclerView must run before bindHeaderViews' header is used, and initListeners needs
	 * listAdapter, buyAgainButton and the merchant views made here, so this method must run first.
	 */
	@Override
	public void initViews() {
		//注意绑定的顺序
		homePresenter = new HomePresenter();
		homePresenter.attachView(this);

		orderPresenter = new OrderPresenter();
		orderPresenter.attachView(this);

		appInfoPresenter = new AppInfoPresenter(getActivity());
		updateSearchHint();  //底层搜索提示的文字

		initRecyclerView();

		bindHeaderViews();  //最高层View封装
	}


	/**
	 * 实例最高层View
	 */
	private View headerView;  //Header的根布局
	private void bindHeaderViews() {
		// Inflated with no parent; it is attached to the adapter only in updateHeaderViews, so the
		// header appears only once a response arrives.
		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_home_layout, null);
		bannerLine = headerView.findViewById(R.id.view_line_banner);  //无banner时的分界线
		bannerPager = (ImgPagerView) headerView.findViewById(R.id.ipv_home_banner);
		monthPurchaseText = (TextView) headerView.findViewById(R.id.home_top_num_month);
		merchantNumText = (TextView) headerView.findViewById(R.id.home_top_num_mcht_num);
		notOrderMerchantText = (TextView) headerView.findViewById(R.id.home_mcht_num_not_order);
		joinDayText = (TextView) headerView.findViewById(R.id.tv_join_day);
		addMerchantIcon = (ImageView) headerView.findViewById(R.id.home_top_num_add);
		notOrderAddIcon = (ImageView) headerView.findViewById(R.id.home_top_num_not_order_add);

		buyAgainMoneyText = (TextView) headerView.findViewById(R.id.tv_buy_again_money);
		buyAgainImagesLayout = (LinearLayout) headerView.findViewById(R.id.ll_home_buy_again_images);
		buyAgainButton = (SuperTextView) headerView.findViewById(R.id.stv_home_buy_again);

		//底部对比价格
		flipperView = (ViewFlipper) headerView.findViewById(R.id.vf_vertical_scroll);
		// Placeholder row whose child views the fields below point at; updateHeaderViews fills
		// them from compare_info.compare_sku.
		flipItemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_vertical_scroll, null);
		flipperView.addView(flipItemView);  //一开始就插入一个空白View

		compareImage = (ImageView)flipItemView.findViewById(R.id.iv_vertical_view_image);
		firstNameText = (TextView)flipItemView.findViewById(R.id.tv_first);
		firstPriceText = (TextView)flipItemView.findViewById(R.id.tv_first_price);
		secondNameText = (TextView)flipItemView.findViewById(R.id.tv_second);
		secondPriceText = (TextView)flipItemView.findViewById(R.id.tv_second_price);
		thirdNameText = (TextView)flipItemView.findViewById(R.id.tv_third);
		thirdPriceText = (TextView)flipItemView.findViewById(R.id.tv_third_price);

		// Opens the SKU from homeData.compare_info.compare_sku, not from the ticker's current id.
		flipItemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//跳到商品详情
				if (homeData != null && homeData.compare_info != null && homeData.compare_info.compare_sku != null && homeData.compare_info.compare_sku.sku_info !=null) {
					PageNavigator.openProductDetail(getActivity(), homeData.compare_info.compare_sku.sku_info.getSpu_id(), homeData.compare_info.compare_sku.sku_info.getSku_id(), null);
				}
			}
		});


		priceBannerOne = (ScrollBanner)headerView.findViewById(R.id.mv_one);
		priceBannerTwo = (ScrollBanner)headerView.findViewById(R.id.mv_two);
		priceBannerThree = (ScrollBanner)headerView.findViewById(R.id.mv_three);
		priceBannerFour = (ScrollBanner)headerView.findViewById(R.id.mv_four);
		priceBannerFive = (ScrollBanner)headerView.findViewById(R.id.mv_five);
		priceBannerSix = (ScrollBanner)headerView.findViewById(R.id.mv_six);
		priceBannerSeven = (ScrollBanner)headerView.findViewById(R.id.mv_seven);
		priceBannerEight = (ScrollBanner)headerView.findViewById(R.id.mv_eight);
		priceBannerNine = (ScrollBanner)headerView.findViewById(R.id.mv_nine);
		priceBannerTen = (ScrollBanner)headerView.findViewById(R.id.mv_ten);


		notOrderLayout = (RelativeLayout) headerView.findViewById(R.id.rl_home_not_order);
		topNumLayout = (RelativeLayout) headerView.findViewById(R.id.rl_home_top_num);
		buyAgainLayout = (LinearLayout) headerView.findViewById(R.id.ll_buy_again);
		firstPriceLayout = (LinearLayout)headerView.findViewById(R.id.ll_first);
		secondPriceLayout = (LinearLayout)headerView.findViewById(R.id.ll_second);
		thirdPriceLayout = (LinearLayout)headerView.findViewById(R.id.ll_third);
	}

	/**
	 * Sets the search box's left icon and hint; re-run on login and logout events.
	 */
	private void updateSearchHint() {
		mCseHomeSearch.setDrawableLeft(R.mipmap.ic_home_search_left);

		if (AppPrefs.isLogin(getActivity())) {
			mCseHomeSearch.setHint(getString(R.string.home_search_top_not_login_hint));
		} else {
			mCseHomeSearch.setHint(getString(R.string.home_search_top_not_login_hint));
		}
	}

	/**
	 * 初始配置recyclerView
	 */
	private void initRecyclerView() {
		// Items are added through the adapter only. setHeaderAndEmpty(true) keeps the header
		// visible while the empty view is shown.
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRlvHome.setLayoutManager(layoutManager);
		//初始化适配器
		listAdapter = new HomeProductAdapter(R.layout.item_home_layout, new ArrayList<>());
		listAdapter.setLoadMoreView(new CustomLoadMoreView());
		listAdapter.setOnLoadMoreListener(this, mRlvHome);
		// Load-more fires when three items remain below the viewport; onLoadMoreRequested then
		// ends it at once.
		listAdapter.setPreLoadNumber(3);
		mRlvHome.setAdapter(listAdapter);
		listAdapter.setHeaderAndEmpty(true);

		//滑动
		mRlvHome.setScrollViewCallbacks(new ScrollCallbacks() {

			@Override
			public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
				// At 20 px or more the toolbar turns white and the logo hides; below that it stays
				// transparent with the logo shown. For example, scrollY 15 and scrollY 5 look the
				// same. The message icon is hidden in every branch.
				if (scrollY >= 20) {
					mIvHomeLogo.setVisibility(View.GONE);
					mIvMessage.setVisibility(View.GONE);
					mToolbarHome.setBackgroundColor(getResources().getColor(R.color.white));
				} else if (scrollY >= 10) {
					//0~200来判断透明蒙层的变化幅度
					int i = (int) (scrollY < 0 ? 0 : scrollY / 200.0 * 255);
					mIvHomeLogo.setVisibility(View.VISIBLE);
					mIvMessage.setVisibility(View.GONE);
					mToolbarHome.setBackgroundColor(getResources().getColor(R.color.transparent));
				} else {
					//0~200来判断透明蒙层的变化幅度
					int i = (int) (scrollY < 0 ? 0 : scrollY / 200.0 * 255);
					mIvHomeLogo.setVisibility(View.VISIBLE);
					mIvMessage.setVisibility(View.GONE);
					mToolbarHome.setBackgroundColor(getResources().getColor(R.color.transparent));
				}
			}

			@Override
			public void onDownMotionEvent() {

			}

			@Override
			public void onScrollStateChanged(ScrollState scrollState) {
			}
		});
	}

	@Override
	public void initListeners() {
		buyAgainButton.setOnClickListener(this);
		mCseHomeSearch.setOnClickListener(this);
		addMerchantIcon.setOnClickListener(this);
		notOrderAddIcon.setOnClickListener(this);
		merchantNumText.setOnClickListener(this);
		notOrderMerchantText.setOnClickListener(this);
		mMsrlHome.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadHomeData("1");
			}
		});
		listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// position is the data index the adapter hands back, so getItem returns the tapped
				// product; its sku_info gives the ids for the detail page.
				HomeItemBean bean = listAdapter.getItem(position);
				trackSkuClick(bean);
				PageNavigator.openProductDetail(getActivity(), bean.sku_info.getSpu_id(), bean.sku_info.getSku_id(), null);
			}
		});

		mIvMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (merchantCount == 0) {
					ToastUtils.showCenterToast(GonaApplication.getAppContext(), "您目前还没有供应商\n快去添加吧");
					PageNavigator.openBindMerchant(getActivity());
				} else {
					PageNavigator.openMessageCenter(getActivity());
				}
			}
		});

		// Order of gates: merchant count first, then camera permission, then a live camera probe.
		// A failed probe shows the settings dialog, and a missing permission goes through the
		// RC_REQUEST_CAMERA request path.
		mIvHomeScan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (merchantCount == 0) {
					ToastUtils.showCenterToast(GonaApplication.getAppContext(), "您目前还没有供应商\n快去添加吧");
					PageNavigator.openBindMerchant(getActivity());
				} else {
					if (PermissionHelper.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
						//申请允许
						trackScanClick();
						if (isCameraAvailable()) {
							PageNavigator.openCapture(getActivity());
						} else {
							requestCameraPermission();
						}
					} else {
						//未申请允许
						PermissionHelper.requestPermissions(getActivity(), RC_REQUEST_CAMERA, Manifest.permission.CAMERA);
					}
				}
			}
		});
	}


	private void trackScanClick() {
		JSONObject properties = new JSONObject();
		SensorsTracker.trackEvent(getActivity(), "click_scan", properties);
	}


	/**
	 * 判断相机是否被禁用
	 */
	public boolean isCameraAvailable() {
		// Probes by opening the default camera and writing its own parameters back; any exception
		// means unavailable. The camera is released in every case where it opened, so the capture
		// page can open it next.
		Camera mCamera = null;
		boolean result = true;
		try {
			mCamera = Camera.open();
			Camera.Parameters mParameters = mCamera.getParameters();
			mCamera.setParameters(mParameters);
		} catch (Exception e) {
			result = false;
		}
		if (mCamera != null) {
			try {
				mCamera.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 请求打开扫描器的权限
	 */
	public void requestCameraPermission() {
		// Uses request code 1000, unlike the RC_REQUEST_CAMERA code used by the denial dialog;
		// cancel does nothing.
		SettingsIntentRequest request = new SettingsIntentRequest(this, 1000) {
			@Override
			public void cancel() {
			}
		};
		DialogFactory.showPermissionDialog(getActivity(), request, true);
	}

	/**
	 * Index into compareSkuIds of the SKU last requested; reset to 0 by showHomeNew and wrapped to
	 * 0 by the ticker.
	 */
	private int flipIndex = 0;

	/**
	 * Bound to the looper of the thread that constructs the fragment; the ticker thread posts
	 * message 0 here on each wrap so the view trimming runs off the executor.
	 */
	private Handler flipHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			Logger2.d("gaojianhui","handleMessage");
			// The ticker is stopped around the trim and then restarted, which creates a new
			// executor whose first tick fires at once. It is restarted only while the page is
			// resumed, and not for a single id, which wraps on every tick and would restart it
			// again at once without end.
			setFlipping(HomeFragment.this, false);
			// Keeps only the last child. Example: with 4 children it removes 3 starting at index
			// 0, and with none (a single id wraps on the first tick) it removes none. Without this,
			// the flipper would grow by one view per tick for as long as the page is shown.
			flipperView.removeViews(0, Math.max(0, flipperView.getChildCount() - 1));
			if (isResumed() && compareSkuIds.size() > 1) {
				setFlipping(HomeFragment.this, true);
			}
		}
	};


	@Override
	public void onDestroy() {
		// Stops the ticker again; harmless when it is already stopped, since setFlipping(false)
		// checks for null.
		setFlipping(HomeFragment.this, false);
		Logger2.d("gaojianhui","onDestroy");
		super.onDestroy();
	}


	/**
	 * Builds the product click analytics event; a JSONException skips sending it, because
	 * trackEvent sits inside the try.
	 */
	private void trackSkuClick(HomeItemBean bean) {
		try {
			JSONObject properties = new JSONObject();
			properties.put("sku_id", bean.sku_info.getSku_id());
			properties.put("sku_spec", bean.sku_info.getSpec());
			properties.put("sku_name", bean.sku_info.getName());
			properties.put("sku_unit", bean.sku_info.getCs_unit());
			properties.put("sku_low_price", bean.stats_info.getMin_price());
			properties.put("sku_zone_low_price", bean.stats_info.getZone_min_price());

			SensorsTracker.trackEvent(getActivity(), "home_todayDiscoveryDetail", properties);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void initArguments(Bundle savedInstanceState) {
	}

	/**
	 * refreshLocation already loads page one on both of its paths, so this sequence sends two
	 * page-one requests carrying the same locationRequest.
	 */
	@Override
	public void initData() {
		//获取app基本信息配置
		appInfoPresenter.fetchAppConfig(getActivity());

		//刷新地址信息
		refreshLocation();

		//获取首页信息
		loadHomeData("1");
	}

	@Override
	public void initToolbar() {

	}

	/**
	 * Stops the ticker and empties the flipper, ids and index before anything else, so no tick can
	 * index a list that is being rebuilt.
	 */
	@Override
	public void showHomeNew(HomeNewResp homeNewResp) {
		homeData = homeNewResp;

		hideNetworkError();

		setFlipping(HomeFragment.this, false);
		//清除之前的对比数据，按最新获取的对比商品id重新滚动
		flipperView.removeAllViews();
		compareSkuIds.clear();  //获取最新的值添加
		if (flipperView.isFlipping()) {
			flipperView.stopFlipping();
		}
		flipIndex = 0;

		// An empty stored recommend tip posts the mine red-dot event, but only for a logged-in
		// user; a non-empty tip dismisses it.
		if (TextUtils.isEmpty(AppPrefs.getMineRecommendRedTip())) {
			if (AppPrefs.isLogin(GonaApplication.getAppContext())) {
				EventBusUtils.postEvent(new EventObj(EventType.MINE_RED_DOT, ""));
			}
		} else {
			EventBusUtils.postEvent(new EventObj(EventType.MINE_RED_DOT_DISMISS, ""));
		}

		mMsrlHome.setVisibility(View.VISIBLE);
		mMsrlHome.setEnabled(true);

		mMsrlHome.setRefreshing(false);

		//保存城市信息-比价需要
		saveCityInfo(homeNewResp);
		// Only the string "0" counts as closed; the flag keeps this page from opening twice.
		if ("0".equals(homeNewResp.is_zone_open) && !unOpenShown) {
			unOpenShown = true;
			startActivity(new Intent(getActivity(), UnOpenActivity.class));
		}

		//首页置顶广告及其他消息对应UI  无该字段直接是空
		updateHeaderViews(homeNewResp);

		// The merchant count is also pushed into the hosting GonaActivity's supplierCount when the
		// activity is of that type.
		if (homeNewResp != null && homeNewResp.parity_info != null) {
			merchantCount = homeNewResp.parity_info.merchantNumber;
			if (getActivity() instanceof GonaActivity) {
				((GonaActivity) getActivity()).supplierCount = homeNewResp.parity_info.merchantNumber;
			}
		}

		if (homeNewResp.low_price_product != null && homeNewResp.low_price_product.size() > 0) {
			// Page and size are forced here, so the first branch always runs. For example, 12
			// products call setNewData, then loadMoreComplete, and since 12 < 20 also loadMoreEnd.
			homeNewResp.page = "1";
			homeNewResp.size = "20";
			homeNewResp.total = "20";

			if (StringUtils.toInt(homeNewResp.page) == 1) {
				listAdapter.setNewData(homeNewResp.low_price_product);
			} else {
				listAdapter.addData(homeNewResp.low_price_product);
			}
			listAdapter.loadMoreComplete();
			if (homeNewResp.low_price_product.size() < StringUtils.toInt(homeNewResp.size)) {
				listAdapter.loadMoreEnd();
			}
		} else {

			showEmptyView();
		}
		// Ids keep the response's order; the ticker's first tick requests index 1, because it
		// increments before reading.
		if (homeNewResp != null && homeNewResp.compare_info != null && homeNewResp.compare_info.sku_list != null && homeNewResp.compare_info.sku_list.size() > 0) {
			for (int i = 0; i < homeNewResp.compare_info.sku_list.size(); i++) {
				compareSkuIds.add(homeNewResp.compare_info.sku_list.get(i).sku_id);
			}
		}

		// The ticker restarts only when the response carried compare ids and the page is resumed.
		// Otherwise it stays stopped from the start of this method, and onResume starts it.
		if (compareSkuIds.size() > 0 && isResumed()) {
			setFlipping(HomeFragment.this, true);
		}


		//    0不弹出，1弹出
		if (homeData.redpacket_bounced != null && homeData.redpacket_bounced.is_bounced.equals("1") && !redPacketShown) {
			redPacketShown = true;
			PageNavigator.openRedDisp(getActivity(), homeData.redpacket_bounced);
		}

	}

	/**
	 * reset true starts a single-thread scheduler only if none exists, with the first tick at once
	 * and then every 2500 ms; reset false shuts it down and nulls it. fragment is handed to
	 * loadCompareSku.
	 */
	private void setFlipping(final BaseFragment fragment, boolean reset) {
		final Runnable mTicker = new Runnable() {
			public void run() {
				// Increments before reading. With ids [a, b, c], ticks request b, c, then the
				// index hits 3, wraps to 0, posts message 0 to flipHandler and requests a.
				flipIndex++;
				if (flipIndex == compareSkuIds.size()) {
					flipIndex = 0;
					flipHandler.sendEmptyMessage(0);
				}
				homePresenter.loadCompareSku(fragment, HomeFragment.this.getActivity(), compareSkuIds.get(flipIndex));
				Logger2.d("gaojianhui_vf",flipIndex + "   " + (compareSkuIds.size()-1) + "      " + flipperView.getChildCount());
			}
		};

		final long VF_FLICKER_TICKER_SPEED = 2500;

		if (reset) {
			if (scheduler == null) {
				scheduler = Executors.newSingleThreadScheduledExecutor();
				scheduler.scheduleAtFixedRate(mTicker, 0, VF_FLICKER_TICKER_SPEED,
						TimeUnit.MILLISECONDS);
			}
		} else {
			if (scheduler != null) {
				scheduler.shutdown();
				scheduler = null;
			}
		}
	}

	/**
	 * null means stopped; only setFlipping creates or clears it, and a shut-down executor is never
	 * reused.
	 */
	private ScheduledExecutorService scheduler;

	@Override
	public void showHomeNum(HomeNumBean homeNumBean) {

	}

	/**
	 * Each compare response gets a freshly inflated row, appended and shown with showNext, so the
	 * flipper grows by one child per tick until flipHandler trims it.
	 */
	@Override
	public void showCompareSku(final HomeCompareSkuBean compareSkuBean) {
		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_vertical_scroll, null);
		ImageView image = (ImageView)contentView.findViewById(R.id.iv_vertical_view_image);
		TextView first = (TextView) contentView.findViewById(R.id.tv_first);
		TextView firstPrice = (TextView) contentView.findViewById(R.id.tv_first_price);
		TextView second = (TextView) contentView.findViewById(R.id.tv_second);
		TextView secondPrice = (TextView) contentView.findViewById(R.id.tv_second_price);
		TextView third = (TextView) contentView.findViewById(R.id.tv_third);
		TextView thirdPrice = (TextView) contentView.findViewById(R.id.tv_third_price);

		LinearLayout firstLayout = (LinearLayout) contentView.findViewById(R.id.ll_first);
		LinearLayout secondLayout = (LinearLayout) contentView.findViewById(R.id.ll_second);
		LinearLayout thirdLayout = (LinearLayout) contentView.findViewById(R.id.ll_third);

		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//跳到商品详情
				if (compareSkuBean !=null && compareSkuBean.sku_info != null) {
					PageNavigator.openProductDetail(getActivity(), compareSkuBean.sku_info.getSpu_id(), compareSkuBean.sku_info.getSku_id(), null);
				}
			}
		});

		if (compareSkuBean !=null && compareSkuBean.sku_info != null) {
			ImageLoader.getInstance().displayImage(compareSkuBean.sku_info.getImg_url(), image);
		}

		// Only list sizes 1, 2 and 3 set rows; any other size leaves the inflated layout's default
		// visibility and text.
		if (compareSkuBean.list !=null && compareSkuBean.list.size() > 0) {
			if (compareSkuBean.list.size() ==1) {
				firstLayout.setVisibility(View.VISIBLE);
				secondLayout.setVisibility(View.GONE);
				thirdLayout.setVisibility(View.GONE);
				first.setText(compareSkuBean.list.get(0).mcht_name);
				firstPrice.setText(compareSkuBean.list.get(0).price);
			}


			if (compareSkuBean.list.size() ==2) {
				firstLayout.setVisibility(View.VISIBLE);
				secondLayout.setVisibility(View.VISIBLE);
				thirdLayout.setVisibility(View.GONE);

				first.setText(compareSkuBean.list.get(0).mcht_name);
				firstPrice.setText(compareSkuBean.list.get(0).price);
				second.setText(compareSkuBean.list.get(1).mcht_name);
				secondPrice.setText(compareSkuBean.list.get(1).price);

			}

			if (compareSkuBean.list.size() ==3) {
				firstLayout.setVisibility(View.VISIBLE);
				secondLayout.setVisibility(View.VISIBLE);
				thirdLayout.setVisibility(View.VISIBLE);

				first.setText(compareSkuBean.list.get(0).mcht_name);
				firstPrice.setText(compareSkuBean.list.get(0).price);
				second.setText(compareSkuBean.list.get(1).mcht_name);
				secondPrice.setText(compareSkuBean.list.get(1).price);
				third.setText(compareSkuBean.list.get(2).mcht_name);
				thirdPrice.setText(compareSkuBean.list.get(2).price);

			}
		}

		flipperView.addView(contentView);
		flipperView.showNext();
		if (flipIndex == (compareSkuIds.size() - 1)){
		}
	}

	/**
	 * 首页置顶广告及其他消息对应UI
	 *
	 * @param resp
	 */
	private void updateHeaderViews(HomeNewResp resp) {

		//添加头布局
		if (listAdapter.getHeaderLayoutCount() > 0) {
			listAdapter.removeHeaderView(headerView);
			listAdapter.notifyDataSetChanged();
		}

		listAdapter.addHeaderView(headerView);


		//根据返回数据显示不同的状态等
		savePriceDigits = "";
		if (resp != null && resp.parity_info != null) {

			if (resp.parity_info.savePrice != null && resp.parity_info.savePrice.length() > 0) {
				for (int i=0; i<resp.parity_info.savePrice.length(); i++) {
					if (!("" + resp.parity_info.savePrice.charAt(i)).equals(",")) {
						savePriceDigits += resp.parity_info.savePrice.charAt(i);
					}
				}
			}

			if (resp.parity_info.savePrice != null && savePriceDigits.length() > 0 && Float.parseFloat(savePriceDigits) > 0) {
				topNumLayout.setVisibility(View.VISIBLE);
				notOrderLayout.setVisibility(View.GONE);
				monthPurchaseText.setText("本月进货" + resp.parity_info.purchasePrice + "元");
				merchantNumText.setText("我的供应商" + resp.parity_info.merchantNumber + "家");

				updatePriceBanners(resp);
			} else {
				topNumLayout.setVisibility(View.GONE);
				notOrderLayout.setVisibility(View.VISIBLE);
				notOrderMerchantText.setText("我的供应商" + resp.parity_info.merchantNumber + "家");
			}
		}


		//再次购买商品最近一次商品图配置等
		if (resp != null &&resp.last_order != null) {
			buyAgainLayout.setVisibility(View.VISIBLE);
			buyAgainMoneyText.setText("最近一单你购买" + resp.last_order.total_num + "件商品花了" + resp.last_order.total_amount + "元");
			if (resp.last_order.sku_img_list !=null && resp.last_order.sku_img_list.size() > 0) {
				//清空图片预设布局
				buyAgainImagesLayout.removeAllViews();
				for (int i = 0; i < resp.last_order.sku_img_list.size(); i++) {
					if (i < 5) {
						ImageView skuImage = new ImageView(getActivity());
						DisplayMetrics dm = new DisplayMetrics();
						getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
						float density = dm.density;
						LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams((int) (35 * density), (int) (35 * density));
						skuImage.setLayoutParams(linearLayoutParams);
						ImageLoader.getInstance().displayImage(resp.last_order.sku_img_list.get(i), skuImage);
						buyAgainImagesLayout.addView(skuImage);
					} else {
						break;
					}
				}
			}
		} else {
			buyAgainLayout.setVisibility(View.GONE);
		}


		// The divider line stands in for the carousel when there are no carousel items; autoscroll
		// restarts with the new list.
		if (resp != null && resp.carousel_list != null && resp.carousel_list.size() > 0) {
			bannerPager.setVisibility(View.VISIBLE);
			bannerLine.setVisibility(View.GONE);
			bannerPager.setBannerList(resp.carousel_list);
			bannerPager.startAutoScroll();  //轮播
		} else {
			bannerPager.setVisibility(View.GONE);
			bannerLine.setVisibility(View.VISIBLE);
		}

		// Fills the placeholder row from compare_sku with the same 1-to-3 row rule that
		// showCompareSku uses.
		if (resp != null && resp.compare_info != null)  {
			if (resp.compare_info.compare_sku != null && resp.compare_info.compare_sku.sku_info != null) {
				ImageLoader.getInstance().displayImage(resp.compare_info.compare_sku.sku_info.getImg_url(), compareImage);
			}
			if (resp.compare_info.compare_sku != null && resp.compare_info.compare_sku.list !=null && resp.compare_info.compare_sku.list.size() > 0) {
				if (resp.compare_info.compare_sku.list.size() ==1) {
					firstPriceLayout.setVisibility(View.VISIBLE);
					secondPriceLayout.setVisibility(View.GONE);
					thirdPriceLayout.setVisibility(View.GONE);
					firstNameText.setText(resp.compare_info.compare_sku.list.get(0).mcht_name);
					firstPriceText.setText(resp.compare_info.compare_sku.list.get(0).price);
				}


				if (resp.compare_info.compare_sku.list.size() ==2) {
					firstPriceLayout.setVisibility(View.VISIBLE);
					secondPriceLayout.setVisibility(View.VISIBLE);
					thirdPriceLayout.setVisibility(View.GONE);
					firstNameText.setText(resp.compare_info.compare_sku.list.get(0).mcht_name);
					firstPriceText.setText(resp.compare_info.compare_sku.list.get(0).price);
					secondNameText.setText(resp.compare_info.compare_sku.list.get(1).mcht_name);
					secondPriceText.setText(resp.compare_info.compare_sku.list.get(1).price);

				}

				if (resp.compare_info.compare_sku.list.size() ==3) {
					firstPriceLayout.setVisibility(View.VISIBLE);
					secondPriceLayout.setVisibility(View.VISIBLE);
					thirdPriceLayout.setVisibility(View.VISIBLE);
					firstNameText.setText(resp.compare_info.compare_sku.list.get(0).mcht_name);
					firstPriceText.setText(resp.compare_info.compare_sku.list.get(0).price);
					secondNameText.setText(resp.compare_info.compare_sku.list.get(1).mcht_name);
					secondPriceText.setText(resp.compare_info.compare_sku.list.get(1).price);
					thirdNameText.setText(resp.compare_info.compare_sku.list.get(2).mcht_name);
					thirdPriceText.setText(resp.compare_info.compare_sku.list.get(2).price);
				}
			}
		}
	}

	/**
	 * banner切换动画
	 *
	 * @param resp
	 */
	private void updatePriceBanners(HomeNewResp resp) {
		if (resp.parity_info != null) {
			priceDigits.clear();
			if (resp.parity_info.purchaseSavePrice != null && resp.parity_info.purchaseSavePrice.length() > 0) {
				String priceStr = resp.parity_info.purchaseSavePrice;
				Logger2.d("gaojianhui", priceStr);
				for (int i=0; i < priceStr.length(); i++) {
					if (!("" + priceStr.charAt(i)).equals(",") && !("" + priceStr.charAt(i)).equals(".")) {
						priceDigits.add("" + priceStr.charAt(i));
					}
				}

				// Padding inserts at index 0, so the value stays right-aligned against the tenth
				// wheel.
				if (priceDigits.size() < 10) {   //补够10位
					int sizeDif = priceDigits.size();
					for (int i=0; i<(10-sizeDif); i++) {
						priceDigits.add(0, "0");
					}
				}

			}

			// Rebuilt each call so index i in priceBanners always matches index i in priceDigits.
			priceBanners.clear();
			priceBanners.add(priceBannerOne);
			priceBanners.add(priceBannerTwo);
			priceBanners.add(priceBannerThree);
			priceBanners.add(priceBannerFour);
			priceBanners.add(priceBannerFive);
			priceBanners.add(priceBannerSix);
			priceBanners.add(priceBannerSeven);
			priceBanners.add(priceBannerEight);
			priceBanners.add(priceBannerNine);
			priceBanners.add(priceBannerTen);

			if (priceDigits != null && priceDigits.size() > 0) {
				for (int i = 0; i < priceDigits.size(); i++) {
					priceBanners.get(i).setVisibility(View.VISIBLE);
					// Wheels are made visible and given their text view before the hide pass, so a
					// wheel hidden last time reappears if its digit is now significant.
					if (priceBanners.get(i).isTextViewUninitialized()) {
						priceBanners.get(i).setTextView(getContext());
					}
				}

				for (int i=0; i < priceDigits.size(); i++) {
					if (priceDigits.get(i).equals("0")) {
						if (i < (priceDigits.size() - 3)) {
							priceBanners.get(i).setVisibility(View.GONE);
							continue;
						}
					}
					break;
				}

				// Only wheels whose shown digit differs from the new one get an old-to-new list
				// and scroll; unchanged digits stay still.
				for (int i = 0; i < priceDigits.size(); i++) {
					List list = new ArrayList<>();
					list.add(priceBanners.get(i).getOldText());
					list.add(priceDigits.get(i));
					Logger2.d("gaojianhui",  priceBanners.get(i).getOldText() + "    " + priceDigits.get(i));
					if (!priceBanners.get(i).getOldText().equals(priceDigits.get(i))) {
						priceBanners.get(i).setList(list);
						priceBanners.get(i).startScroll();
					}
				}
			}
		}
	}


	/**
	 * 保存城市改变
	 *
	 * @param resp
	 */
	private void saveCityInfo(HomeNewResp resp) {
		if (resp != null && resp.city != null) {
			AppPrefs.setZoneId(GonaApplication.getAppContext(), resp.city.zone_id == null ? "0" : resp.city.zone_id);
			AppPrefs.setZoneName(GonaApplication.getAppContext(), resp.city.zone_name == null ? "0" : resp.city.zone_name);
		}
	}

	/**
	 * setNewData(null) clears the products; the empty view then shows beneath the header because
	 * of setHeaderAndEmpty.
	 */
	private void showEmptyView() {
		View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_search_empty, null);

		ImageView emptyIcon = (ImageView)emptyView.findViewById(R.id.iv_empty_pic);
		emptyIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_provider_empty));
		TextView emptyText = (TextView)emptyView.findViewById(R.id.tv_empty_text);
		emptyText.setText(getString(R.string.mine_merchant_empty_text));

		listAdapter.setNewData(null);
		listAdapter.setEmptyView(emptyView);
	}


	@Override
	protected int getLayoutId() {
		return R.layout.fr_home_new_layout;
	}


	// -----------------------------低层循环加载-----------------------------------------------------

	@Override
	public void onLoadMoreRequested() {
		listAdapter.loadMoreEnd();
	}


	//-------------------------跳转扫描界面------------------------------------------------------------
	//请求打开二维码扫描界面的权限请求码
	private static final int RC_REQUEST_CAMERA = 4102;

	/**
	 * Opens the scanner straight away, without the camera probe or scan tracking used when
	 * permission was already held.
	 */
	@Override
	public void onPermissionsGranted(int i, List<String> list) {
		PageNavigator.openCapture(getActivity());
	}

	@Override
	public void onPermissionsDenied(int i, List<String> list) {
		// The settings dialog is shown only if some permission in the list is still missing after
		// the denial.
		if (PermissionHelper.lacksPermissions(this, list)) {
			SettingsIntentRequest request = new SettingsIntentRequest(this, RC_REQUEST_CAMERA) {
				@Override
				public void cancel() {
					//关闭的弹出层
				}
			};
			DialogFactory.showPermissionDialog(getActivity(), request, true);
		}
	}

	/**
	 * Forwards only the scan request's result to PermissionHelper, which calls back
	 * onPermissionsGranted or onPermissionsDenied.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (requestCode == RC_REQUEST_CAMERA) {
			PermissionHelper.dispatchPermissionResult(requestCode, permissions, grantResults, this);
		}
	}

	/**
	 * This callback and the empty ones after it exist to satisfy OrderDetailCallback; only
	 * onBoughtAgainGoHome acts.
	 */
	@Override
	public void showOrderDetail(OrderDetailResp orderDetailResp) {

	}

	@Override
	public void onOrderCancelled() {

	}

	@Override
	public void onOrderRefused() {

	}

	/**
	 * The buy-again flow ends on the shopping cart, opened with "own".
	 */
	@Override
	public void onBoughtAgainGoHome() {
		PageNavigator.openShopCart(getActivity(),"own");
	}

	@Override
	public void showConfirmCancel(ConfirmCancelBean confirmCancelBean) {

	}

	@Override
	public void showCancelReason(CancelReason cancel_reason) {

	}

	@Override
	public void onConfirmCancelled(ConfirmCancelBean bean) {

	}

	@Override
	public void onReceivePostponed() {

	}

	@Override
	public void onOrderReceived() {

	}

	@Override
	public void showPayPrepare(PayPrepareBean payPrepareBean) {

	}

	@Override
	public void onBoughtAgain() {

	}
}
