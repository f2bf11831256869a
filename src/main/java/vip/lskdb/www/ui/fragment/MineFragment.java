/*
 * Shows the user's personal-center tab: login state, avatar and verification header, an order
 * shortcut grid, a bottom link list, price-comparison stats and ads. initViews wires two
 * presenters, a DataCache whose callback forwards cached responses into showMineTab, the login
 * views and both lists. onResume and a login event call loadMineData, and MinePresenter answers
 * through the MineTabCallback methods. showMineTab stores the response in tabResp and saves it to
 * the cache, and showError asks that cache for the saved copy. tabResp, headerInfo and topNumInfo
 * are filled by those callbacks and later read by click handlers and the progress animation, so
 * those only act after data has arrived.
 */
package vip.lskdb.www.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import vip.lskdb.www.GonaActivity;
import vip.lskdb.www.GonaApplication;
import vip.lskdb.www.R;
import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.bean.response.home.HomeNumBean;
import vip.lskdb.www.bean.response.home.HomeParityInfoBean;
import vip.lskdb.www.bean.response.home.HomeTopNumBean;
import vip.lskdb.www.bean.response.message.MsgBean;
import vip.lskdb.www.bean.response.mine.AdvertisementData;
import vip.lskdb.www.bean.response.mine.HeaderMineBean;
import vip.lskdb.www.bean.response.mine.MineTabBottomItem;
import vip.lskdb.www.bean.response.mine.MineTabOrderItem;
import vip.lskdb.www.bean.response.mine.MineTabResp;
import vip.lskdb.www.image.ImageUtils;
import vip.lskdb.www.mvp.LogoutPresenter;
import vip.lskdb.www.mvp.MinePresenter;
import vip.lskdb.www.mvp.contract.MineTabCallback;
import vip.lskdb.www.ui.adapter.MineTabBottomAdapter;
import vip.lskdb.www.ui.adapter.MineTabOrderAdapter;
import vip.lskdb.www.ui.base.BaseFragment;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.DeepLinkRouter;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.ScreenUtils;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.utils.cache.Callback;
import vip.lskdb.www.utils.cache.DataCache;
import vip.lskdb.www.view.CircleImageView;
import vip.lskdb.www.view.ListDividerDecoration;
import vip.lskdb.www.widget.MineLoginNoOrderLayout;

/**
 * des:我的
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, MineTabCallback {

    /**
     * Static, so it is shared by every instance; filled from the order items in showMineTab and
     * cleared in onDestroy.
     */
    public static String uncommentNum;//待点评订单数

    @BindView(R.id.rl_mine_login)
    RelativeLayout mRlMineLogin;
    @BindView(R.id.civ_header)
    CircleImageView mCivHeader;
    @BindView(R.id.tv_mine_rank)
    TextView mTvMineRank;
    @BindView(R.id.tv_mine_header_price_save)
    TextView mTvMineHeaderPriceSave;
    @BindView(R.id.pb_mine_header_progress)
    ProgressBar mPbMineHeaderProgress;
    @BindView(R.id.tv_mine_header_day)
    TextView mTvMineHeaderDay;
    @BindView(R.id.rl_order_top)
    RelativeLayout mRlOrderTop;
    @BindView(R.id.rlv_order)
    RecyclerView mRlvOrder;
    @BindView(R.id.ll_adv_contain)
    LinearLayout mLlAdvContain;
    @BindView(R.id.rlv_bottom)
    RecyclerView mRlvBottom;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.ll_mine_header)
    LinearLayout mine_headerLayout;
    @BindView(R.id.mine_login_noorder_layout)
    LinearLayout notOrderLayout;//登录未绑定订单信息：如新人
    @BindView(R.id.rl_already_login)
    LinearLayout mRlAlreadyLogin;//登录已绑定订单：总评分，头像等
    @BindView(R.id.iv_auth_icon)
    ImageView mIvAuthIcon;
    @BindView(R.id.tv_phone_value)
    TextView mTvPhoneValue;
    @BindView(R.id.iv_order_tip_right)
    ImageView mIvOrderTipRight;
    @BindView(R.id.tv_authen_status)
    TextView mTvAuthenStatus;
    @BindView(R.id.tv_not_login)
    TextView mTvNotLogin;//未登录
    @BindView(R.id.prograssBar_layout)
    RelativeLayout progressBarLayout;
    @BindView(R.id.custom_noorder_layout)
    MineLoginNoOrderLayout customNoOrderLayout;


    private MinePresenter minePresenter;
    private LogoutPresenter logoutPresenter;

    /**
     * Latest response passed to showMineTab; startProgressAnimation and progressHandler read its
     * parity_info.
     */
    private MineTabResp tabResp;
    private MineTabOrderAdapter orderAdapter;
    private MineTabBottomAdapter bottomAdapter;
    private DataCache dataLoader;
    /**
     * Time of the last accepted bottom-list tap, used to drop taps that come within 2000 ms of it.
     */
    private long lastItemClickTime;
    /**
     * Last bean given to setMessage; a null value makes updateMessageIcon show the no-message
     * icon.
     */
    private MsgBean msgInfo;
    /**
     * Set only by showTabHomeNum; while it is null, a logged-in tap on the message icon does
     * nothing.
     */
    private HomeTopNumBean topNumInfo;
    /**
     * Assigned in showHeader only when the host is a GonaActivity; the rl_already_login click
     * needs it to be non-null.
     */
    private HeaderMineBean headerInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fr_home_mine;
    }

    @Override
    protected void initArguments(Bundle arguments) {
    }

    /**
     * Order matters: the DataCache must exist before any showMineTab call saves into it, and both
     * adapters must exist before initListeners attaches click handlers to them.
     */
    @Override
    public void initViews() {
        logoutPresenter = new LogoutPresenter(true);
        minePresenter = new MinePresenter();
        // Attaching this fragment is what lets the presenter's results reach showMineTab,
        // showTabHomeNum and showError.
        minePresenter.attachView(this);
        initDataLoader();
        initLoginState();
        initOrderList();
        initBottomList();
    }

    private void initDataLoader() {
        // Any response the cache hands back goes through the same showMineTab path as a network
        // response.
        Callback<MineTabResp> callback = new Callback<MineTabResp>() {
            @Override
            public void accept(MineTabResp result) {
                showMineTab(result);
            }
        };
        dataLoader = new DataCache(getActivity(), callback);
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onLazyLoad() {

    }

    /**
     * 加载个人中心数据
     */
    private void loadMineData() {
        minePresenter.loadMineTab(getActivity());
    }

    /**
     * Guarded because it can be called before initViews has created the presenter. It asks for the
     * number data rather than the tab data.
     */
    public void pauseRequest() {
        if (minePresenter != null) {
            minePresenter.loadMineNumbers(getActivity());
        }
    }

    /**
     * 重新加载个人中心数据
     */
    public void resumeRequest() {
        // Same null guard as pauseRequest; this reloads the full tab data.
        if (minePresenter != null) {
            minePresenter.loadMineTab(getActivity());
        }
    }

    /**
     * 个人中心初始化登录状态
     */
    private void initLoginState() {
        // The choice is read once from AppPrefs at setup; later changes arrive as events in
        // onEvent.
        if (AppPrefs.isLogin(getActivity())) {//已登录
            showLoggedIn();
        } else {//未登录
            showLoggedOut();
        }
    }

    /**
     * set message notify
     *
     * @param m
     */
    public void setMessage(MsgBean m) {
        msgInfo = m;
        updateMessageIcon();
    }

    /**
     * 将是否有消息提示更新在消息图标上
     */
    private void updateMessageIcon() {
        // A missing bean, a missing count and a count of "0" all pick the no-message icon.
        if (msgInfo == null || msgInfo.unread_count == null || msgInfo.unread_count.equals("0")) {
            mIvMessage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_no_message_new));
        } else {
            mIvMessage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_message_new));
        }
    }

    /**
     * 个人中心初始化未登录状态
     */
    private void showLoggedOut() {
        // Logged out hides both the logged-in header and the stats block and shows only the login
        // prompt.
        mRlAlreadyLogin.setVisibility(View.GONE);
        mTvNotLogin.setVisibility(View.VISIBLE);
        mRlMineLogin.setVisibility(View.GONE);
    }

    /**
     * 初始化Order导航数据
     */
    private void initOrderList() {
        // Four items per row. The adapter starts with an empty list and is filled by setNewData in
        // showMineTab.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 4);
        mRlvOrder.setLayoutManager(mLayoutManager);
        orderAdapter = new MineTabOrderAdapter(R.layout.item_mine_order_tab, new ArrayList<MineTabOrderItem>());
        mRlvOrder.setHasFixedSize(true);
        mRlvOrder.setAdapter(orderAdapter);
    }

    /**
     * 初始化bottom列表
     */
    private void initBottomList() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setSmoothScrollbarEnabled(false);
        // Auto-measure with nested scrolling off makes the list take its full content height
        // instead of scrolling on its own.
        mLayoutManager.setAutoMeasureEnabled(true);
        mRlvBottom.setNestedScrollingEnabled(false);
        mRlvBottom.setLayoutManager(mLayoutManager);
        bottomAdapter = new MineTabBottomAdapter(R.layout.item_mine_bottom_tab, new ArrayList<MineTabBottomItem>());
        mRlvBottom.setHasFixedSize(true);
        // Draws vertical-list dividers between bottom rows.
        mRlvBottom.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mRlvBottom.setAdapter(bottomAdapter);
    }

    @Override
    public void initListeners() {
        mTvNotLogin.setOnClickListener(this);
        mRlAlreadyLogin.setOnClickListener(this);//登录点击事件
        mCivHeader.setOnClickListener(this);
        //bottom列表点击事件
        bottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Debounce example: a tap at t=10000 is accepted, a tap at 11500 is dropped (1500
                // < 2000), and a tap at 12000 is accepted. The stamp moves only on accepted taps.
                long currentTime = System.currentTimeMillis();
                if ((currentTime - lastItemClickTime) < 2000L) {
                    return;
                }
                lastItemClickTime = currentTime;
                MineTabBottomItem data = bottomAdapter.getItem(position);
                // The route is opened first; the badge flags below are then updated for two
                // specific links.
                DeepLinkRouter.route(getActivity(), data.getHref(), false);
                if (data.getHref().equals("hqq://user/recommendstore")) {
                    // The flag is written only once, and only for a logged-in user. Taps while
                    // logged out leave it empty, and the list is redrawn only when the flag
                    // changes.
                    if (TextUtils.isEmpty(AppPrefs.getString(GonaApplication.getAppContext(), "mine_recommend_new")) && AppPrefs.isLogin(GonaApplication.getAppContext())) {
                        AppPrefs.saveString(GonaApplication.getAppContext(), "mine_recommend_new", "not_show_new");
                        bottomAdapter.notifyDataSetChanged();
                    }
                }
                if (data.getHref().equals("hqq://user/score")) { //是否显示new
                    // Same one-time flag rule as the recommend link, stored under its own key.
                    if (TextUtils.isEmpty(AppPrefs.getString(GonaApplication.getAppContext(), "mine_score")) && AppPrefs.isLogin(GonaApplication.getAppContext())) {
                        AppPrefs.saveString(GonaApplication.getAppContext(), "mine_score", "not_show_new");
                        bottomAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        //订单列表点击事件
        mRlOrderTop.setOnClickListener(this);
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each order shortcut carries its own deep link, which is passed straight to the
                // router.
                MineTabOrderItem orderItem = orderAdapter.getItem(position);
                DeepLinkRouter.route(getActivity(), orderItem.getHref(), false);
            }
        });
        mIvMessage.setOnClickListener(this);
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        // Enables delivery of login and logout events to onEvent.
        return true;
    }

    /**
     * 每次进入页面刷新个人中心数据
     */
    @Override
    public void onResume() {
        // The tab data is requested again on every resume, before the base class's resume handling
        // runs.
        loadMineData();//加载个人中心信息
        super.onResume();
    }

    @Override
    protected void onEvent(EventObj eventObj) {
        switch (eventObj.getEvent()) {
            case LOGIN_SUCCESS:
                loadMineData();
                ((GonaActivity) getActivity()).showTab(0);
                showLoggedIn();
                break;
            case LOGIN_OUT:
                showLoggedOut();
                break;
        }
    }

    /**
     * 登陆成功显示的界面
     */
    private void showLoggedIn() {
        // The stats block mRlMineLogin is not shown here; showMineTab decides its visibility once
        // data arrives.
        mTvNotLogin.setVisibility(View.GONE);
        mRlAlreadyLogin.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civ_header:
                // The avatar opens login only when logged out; for a logged-in user the tap does
                // nothing.
                if (!AppPrefs.isLogin(getActivity())) {//登陆
                    PageNavigator.openLogin(getActivity());
                }
                break;
            case R.id.rl_order_top:
                PageNavigator.openMineOrderList(getActivity(), "all");
                break;
            case R.id.tv_not_login://登录提示
                PageNavigator.openLogin(getActivity());
                break;
            case R.id.rl_already_login://未认证或认证失败时显示跳转编辑个人信息界面
                if (headerInfo != null && !TextUtils.isEmpty(headerInfo.getVerify_status())) {
                    // The status is parsed as an int. Only -1 (not verified) and 2 (failed) open
                    // the verification screen; 0 and 1 do nothing.
                    if (Integer.parseInt(headerInfo.getVerify_status()) == -1 || Integer.parseInt(headerInfo.getVerify_status()) == 2) {
                        PageNavigator.openAuthentication(getActivity(), "auth_from_mine");
                    }
                }
                break;
            case R.id.iv_message:
                // 未登录-->登录，已登录-->消息列表
                if (!AppPrefs.isLogin(getActivity())) {
                    // Logged out goes to login. Logged in depends on topNumInfo: null does
                    // nothing, zero merchants shows a toast and opens merchant binding, and any
                    // other count opens the message center.
                    PageNavigator.openLogin(getActivity());
                } else {
                    if (topNumInfo != null) {
                        if (topNumInfo.merchantNumber == 0) {//无供应商，跳转绑定供应商
                            ToastUtils.showCenterToast(getActivity(), "您目前还没有供应商" + "\n" + "快去添加吧");
                            PageNavigator.openBindMerchant(getActivity());
                        } else {//消息页面
                            PageNavigator.openMessageCenter(getActivity());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The error text and code are ignored and nothing is shown to the user.
     */
    @Override
    public void showError(String errorMsg, int errorCode) {
        // 请求失败时读取缓存数据
        dataLoader.loadMine();
    }

    @Override
    public void showRequestLoading() {

    }

    @Override
    public void hideRequestLoading() {

    }

    /**
     * 过滤不显示的tab，未登录时不显示设置
     *
     * @param navsList
     * @return
     */
    private List<MineTabBottomItem> filterBottomTabs(List<MineTabBottomItem> navsList) {
        // Null or empty input gives an empty list. Five names are always dropped, 设置 is kept only
        // when logged in, and all other items keep their order. For example, [设置, 我的评价, X] gives
        // [X] when logged out and [设置, X] when logged in.
        List<MineTabBottomItem> filterdList = new ArrayList<>();
        if (navsList != null && navsList.size() > 0) {
            for (MineTabBottomItem navTabItem : navsList) {
                String name = navTabItem.getLt();
                if (!name.equals("客服电话") && !name.equals("为货圈全评分") && !name.equals("推荐有奖") && !name.equals("我的红包") && !name.equals("我的评价")) {
                    if (name.equals("设置")) {
                        if (AppPrefs.isLogin(getActivity())) {
                            filterdList.add(navTabItem);
                        }
                    } else {
                        filterdList.add(navTabItem);
                    }
                }
            }
        }
        return filterdList;
    }

    @Override
    public void showMineTab(MineTabResp info) {
        tabResp = info;
        if (AppPrefs.isLogin(GonaApplication.getAppContext()) && mRlMineLogin != null) {
            mRlMineLogin.setVisibility(View.VISIBLE);
        }
        // Every response reaching this method is saved, including one that came from the cache
        // itself.
        dataLoader.saveMine(info);
        if (info.order != null && info.order.size() > 0) {//显示订单
            orderAdapter.setNewData(info.order);
            uncommentNum = findUncommentNum(info.order);//获取待点评订单数
        }
        if (info.nav != null && info.nav.size() > 0) {//显示bottom数据
            if (info.nav.get(0).size() > 0) {
                bottomAdapter.setNewData(filterBottomTabs(info.nav.get(0)));
            }
        }
        if (info.mine != null) {
            showHeader(info.mine);
        }
        if ((getActivity() instanceof GonaActivity) && info.parity_info != null) {
            ((GonaActivity) getActivity()).homeParityInfo = info.parity_info;
            // The rank sentence is set only when hosted by GonaActivity, which also receives
            // parity_info for its own use.
            mTvMineRank.setText("超过全国" + info.parity_info.rank + "%的老板，" + info.parity_info.evaluate);
        }
        if (info.parity_info != null && !TextUtils.isEmpty(info.parity_info.type)) {
            mRlMineLogin.setVisibility(View.VISIBLE);
            // Only type "1" shows the header stats, progress bar, day text and saved price. Any
            // other non-empty type shows mRlMineLogin but leaves these layouts as they were.
            if (info.parity_info.type.equals("1")) {
                mine_headerLayout.setVisibility(View.VISIBLE);
                notOrderLayout.setVisibility(View.GONE);
                progressBarLayout.setVisibility(View.VISIBLE);
                showRegisterDay(info.parity_info);
                mTvMineHeaderPriceSave.setTextColor(getActivity().getResources().getColor(R.color.color_ccac6f));
                mTvMineHeaderPriceSave.setTextSize(16);
                showSavePrice(info.parity_info);
            }
        } else {
            mRlMineLogin.setVisibility(View.GONE);
        }
        //有广告则显示广告控制
        if (info.advert_list != null && info.advert_list.size() > 0) {//显示广告
            // Ads are rebuilt on every response; with no ads the container is hidden.
            showAdvertisements(info.advert_list);
        } else {
            mLlAdvContain.setVisibility(View.GONE);
        }
    }

    /**
     * 获取订单列表中的待点评数据
     */
    private String findUncommentNum(List<MineTabOrderItem> tabOrders) {
        // The first item with the uncomment link wins. If none matches, the earlier static value
        // is returned unchanged.
        for (MineTabOrderItem mineTabOrderItem : tabOrders) {
            if (mineTabOrderItem.getHref().equals("hqq://order/pagination?tab=uncomment")) {
                uncommentNum = mineTabOrderItem.getNum();
                break;
            }
        }
        return uncommentNum;
    }

    @Override
    public void showTabHomeNum(HomeNumBean homeNumBean) {
        // A null bean or null parity_info keeps the previous topNumInfo.
        if (homeNumBean != null) {
            if (homeNumBean.parity_info != null) {
                topNumInfo = homeNumBean.parity_info;
            }
        }
    }

    /**
     * 展示个人节省价格
     *
     * @param parityInfo
     */
    private void showSavePrice(HomeParityInfoBean parityInfo) {
        // "省了" is 2 characters, so the span covers exactly the price. For example, savePrice
        // "35.5" gives "省了35.5元", and characters 2 to 6 are scaled by 1.18.
        SpannableString spannableString = new SpannableString("省了" + parityInfo.savePrice + "元");
        spannableString.setSpan(new RelativeSizeSpan(1.18f), 2, 2 + parityInfo.savePrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  // 设置字体大小，1.18f表示默认字体的多少倍
        mTvMineHeaderPriceSave.setText(spannableString);
        mTvMineHeaderPriceSave.setBackgroundResource(R.drawable.shape_mine_header);
    }

    /**
     * 展示注册天数及比价后的下单数
     *
     * @param parityInfo
     */
    private void showRegisterDay(HomeParityInfoBean parityInfo) {
        // Both fixed text runs are 9 characters long, which is where the offsets come from. With
        // registerDay "120" and orderNumber "8", the day span is 9 to 12 and the order span is 21
        // to 22. Changing either phrase requires changing the offsets.
        SpannableString spannableString = new SpannableString("您加入零售开店宝的" + parityInfo.registerDay + "天里，比价后共下了" + parityInfo.orderNumber + "单");
        spannableString.setSpan(new RelativeSizeSpan(1.36f), 9, 9 + parityInfo.registerDay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  // 设置天数字体大小，1.36f表示默认字体的多少倍
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 9, 9 + parityInfo.registerDay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);   //设置天数加粗
        spannableString.setSpan(new RelativeSizeSpan(1.36f), 9 + parityInfo.registerDay.length() + 9, 9 + parityInfo.registerDay.length() + 9 + parityInfo.orderNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  // 设置单数字体大小，1.36f表示默认字体的多少倍
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 9 + parityInfo.registerDay.length() + 9, 9 + parityInfo.registerDay.length() + 9 + parityInfo.orderNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);   //设置单数加粗
        mTvMineHeaderDay.setText(spannableString);
    }

    /**
     * 超过全国百分比
     */
    public void startProgressAnimation() {
        // The animation needs a loaded response with a rank, so it must run after showMineTab;
        // otherwise it returns silently.
        if (mPbMineHeaderProgress == null || tabResp == null || tabResp.parity_info == null) {
            return;
        }
        if (tabResp.parity_info.rank == null) {
            return;
        }
        mPbMineHeaderProgress.setProgress(0);
        // A max of 10000 lets the percentage rank be shown with two decimals. Rank "85.5" maps to
        // a target of 8550.
        mPbMineHeaderProgress.setMax(10000);
        // The first step fires after 500 ms; later steps are posted with no delay.
        progressHandler.sendEmptyMessageDelayed(256, 500);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (tabResp == null || tabResp.parity_info == null) {
                return;
            }
            if (msg.what == 256) {
                int progress = mPbMineHeaderProgress.getProgress();
                // The rank is parsed on every tick. Each step adds 100 until progress reaches the
                // target: for target 8550 it stops at 8600 after 86 steps, so it can overshoot by
                // up to 99.
                if (progress < (int) (100 * Double.parseDouble(tabResp.parity_info.rank))) {
                    progress += 100;
                    progressHandler.sendEmptyMessage(256);
                } else {
                    // Clears any queued step once the target is reached.
                    progressHandler.removeMessages(256);
                }
                mPbMineHeaderProgress.setProgress(progress);
            }
        }
    };

    /**
     * 显示广告
     *
     * @param advData
     */
    private void showAdvertisements(List<AdvertisementData> advData) {
        // Clearing first stops repeated responses from stacking old ad views.
        mLlAdvContain.removeAllViews();
        for (int i = 0; i < advData.size(); i++) {
            final AdvertisementData adv = advData.get(i);
            View advView = LayoutInflater.from(getActivity()).inflate(R.layout.item_adv_layout, null, false);
            // Only the first ad gets a sized image, a loaded picture and a click handler. Its
            // height is one fifth of the screen width, for example 216 px on a 1080 px screen.
            if (i == 0) {
                ImageView advImage = (ImageView) advView.findViewById(R.id.iv_adv);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) advImage.getLayoutParams();
                int width = ScreenUtils.getScreenWidth(getActivity());
                params.height = width / 5;
                advImage.setLayoutParams(params);
                ImageUtils.load(getActivity(), advImage, adv.img_url);
                advView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Type "1" opens the link in an app picked from a chooser, "0" goes
                        // through the in-app router, and any other type does nothing.
                        if (adv.type.equals("1")) {//外链
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(adv.href));
                            startActivity(Intent.createChooser(intent, "请选择浏览器"));
                        } else if (adv.type.equals("0")) {//内部跳转
                            DeepLinkRouter.route(getActivity(), adv.href, false);
                        }
                    }
                });
            }
            mLlAdvContain.addView(advView);
        }
    }

    private void showHeader(HeaderMineBean headItem) {
        // An empty URL keeps the avatar that is already shown.
        if (mCivHeader != null && !TextUtils.isEmpty(headItem.getHead_img_url())) {
            ImageLoader.getInstance().displayImage(headItem.getHead_img_url(), mCivHeader);
        }
        // headerInfo is only set here, so outside a GonaActivity the verification click never
        // acts.
        if (getActivity() instanceof GonaActivity) {
            ((GonaActivity) getActivity()).mineInfo = headItem;
            headerInfo = headItem;
        }
        if (!StringUtils.isEmpty(headItem.getMobile_encoded())) {
            mTvPhoneValue.setText(headItem.getMobile_encoded());
        }
        if (!StringUtils.isEmpty(headItem.getVerify_status_text())) {
            mTvAuthenStatus.setText(headItem.getVerify_status_text());
        }
        // Statuses -1 and 2 share the not-verified icon. Status 1 also replaces the phone text
        // with the sundry name; other values change nothing.
        if (!StringUtils.isEmpty(headItem.getVerify_status())) {
            if (headItem.getVerify_status().equals("-1")) {//未认证
                mIvAuthIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_not_auth));
                mTvAuthenStatus.setTextColor(getResources().getColor(R.color.white));
            } else if (headItem.getVerify_status().equals("0")) {//认证中
                mIvAuthIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_auth_ing));
                mTvAuthenStatus.setTextColor(getResources().getColor(R.color.white));
            } else if (headItem.getVerify_status().equals("1")) {//已认证
                mTvPhoneValue.setText(headItem.getSundry_name());
                mIvAuthIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_alread_auth));
                mTvAuthenStatus.setTextColor(getResources().getColor(R.color.white));
            } else if (headItem.getVerify_status().equals("2")) {//认证失败
                mIvAuthIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_not_auth));
                mTvAuthenStatus.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending steps stops the handler from updating the progress bar after
        // destruction. The static order count is also reset so it is not carried into a later
        // instance.
        progressHandler.removeCallbacksAndMessages(null);
        uncommentNum = null;
    }

}
