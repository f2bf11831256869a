/*
 * Hosts the app's four-page home screen, a pager of factory-supplied fragments kept in step with a
 * bottom tab bar and a separate scan icon. initViews builds the tabs, starts statistics and opens
 * the splash page for a result, and that result then leads to the update page, the guide page or
 * login. The scan tab and the scan icon share one gate: login, supplier count, camera permission
 * and a camera-open probe. Event-bus events drive the mine-tab badge, tab switches, stored update
 * info and deep-link routing, and some permission and activity results are forwarded to the tab-0
 * fragment.
 */
package vip.lskdb.www;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import vip.lskdb.www.mvp.PermissionPresenter;
import vip.lskdb.www.mvp.contract.PlainCallback;
import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.bean.local.GoHomeBean;
import vip.lskdb.www.bean.response.home.HomeParityInfoBean;
import vip.lskdb.www.bean.response.message.MsgBean;
import vip.lskdb.www.bean.response.mine.HeaderMineBean;
import vip.lskdb.www.bean.response.mine.UpdateBean;
import vip.lskdb.www.event.EventType;
import vip.lskdb.www.ui.activity.UpdateAcitivity;
import vip.lskdb.www.ui.activity.home.GuideActivity;
import vip.lskdb.www.ui.activity.home.LogoActivity;
import vip.lskdb.www.ui.assist.IndexedTabEntity;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.ui.factory.FragmentFactory;
import vip.lskdb.www.ui.fragment.HomeFragment;
import vip.lskdb.www.ui.fragment.MineFragment;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.AppUtils;
import vip.lskdb.www.utils.DeepLinkRouter;
import vip.lskdb.www.utils.EventBusUtils;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.RandomUtils;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.utils.permission.PermissionHelper;
import vip.lskdb.www.utils.permission.SettingsIntentRequest;
import vip.lskdb.www.utils.permission.callback.PermissionCallbacks;
import vip.lskdb.www.utils.dialog.DialogFactory;
import vip.lskdb.www.view.NoScrollViewPager;
import vip.lskdb.www.widget.tablayout.CommonTabLayout;
import vip.lskdb.www.widget.tablayout.listener.OnTabSelectListener;
import vip.lskdb.www.widget.tablayout.entity.TabEntity;
import vip.lskdb.www.widget.tablayout.utils.BadgeUtils;

public class GonaActivity extends BaseActivity implements PlainCallback, PermissionCallbacks {

    @BindView(R.id.vp_home)
    public NoScrollViewPager mVpHome;
    @BindView(R.id.bottom_tab_layout)
    CommonTabLayout mBottomTabLayout;
    @BindView(R.id.iv_sao)
    ImageView mIvSao;
    /**
     * Set only from the "extra_tab" extra in onNewIntent; -1 means the intent carried no tab.
     */
    public int currentTab;
    /**
     * Records the last index passed to showTab, even when the adapter check there skips the
     * switch.
     */
    public int selectedTab;
    public HeaderMineBean mineInfo;
    public HomeParityInfoBean homeParityInfo;
    private PermissionPresenter presenter;
    /**
     * Read by the scan gate and by tab reselection; zero blocks scanning and sends the user to the
     * bind-merchant page instead.
     */
    public int supplierCount;
    private int backPressCount = 0;
    private HomePagerAdapter pagerAdapter;

    /**
     * Index i of the titles, selected icons and unselected icons describes the same tab, so all
     * three arrays must stay the same length; that length (4) also sets the page count and the
     * offscreen limit.
     */
    private String[] tabTitles = {"首页", "分类比价", "扫码比价", "我的"};
    private int[] unselectedIcons = {R.mipmap.ic_home_unselected,
            R.mipmap.ic_category_unselected, R.mipmap.ic_saoyisao_unselected,
            R.mipmap.ic_mine_unselected};
    private int[] selectedIcons = {R.mipmap.ic_home_selected,
            R.mipmap.ic_category_selected, R.mipmap.ic_saoyisao_selected,
            R.mipmap.ic_mine_selected};
    private UpdateBean updateInfo;
    private ArrayList<TabEntity> tabEntities = new ArrayList<>();
    boolean upgradePending = true; // 更新页是否还可弹出

    private boolean upgradeAvailable = false;
    private boolean redirecting = false;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity context; when an instance already
     * exists, "extra_tab" is read in onNewIntent.
     */
    public static void start(Context context, String source, int tab) {
        Intent intent = new Intent(context, GonaActivity.class);
        intent.putExtra("extra_source", source);
        intent.putExtra("extra_tab", tab);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RandomUtils.init();
        // A launcher MAIN intent that lands on top of an existing task would stack a second home
        // screen, so this copy finishes and the task's existing instance stays in front.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action) && !isFinishing()) {
                finish();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        currentTab = intent.getIntExtra("extra_tab", -1);
        // The pager check matters because views are bound only after the layout is set up; a -1
        // tab leaves the current page alone.
        if (currentTab != -1 && mVpHome != null) {
            View child = mVpHome.getChildAt(currentTab);
            // With no pager child at that index, the factory is asked for the fragment before
            // switching; the returned fragment is not kept here.
            if (child == null) {
                FragmentFactory.getFragment(currentTab);
            }
            mVpHome.setCurrentItem(currentTab);
        }
    }

    /**
     * Needs pagerAdapter, which setupTabs creates in initViews; calling this earlier throws a
     * NullPointerException.
     */
    public void showTab(int num) {
        selectedTab = num;
        if (pagerAdapter.getCount() == 4) {
            mVpHome.setCurrentItem(num);
        }
    }

    /**
     * Switches without the scroll animation, and for tab 0 also reloads the home data, which plain
     * showTab does not.
     */
    public void showTabSilently(int num) {
        if (pagerAdapter.getCount() == 4) {
            mVpHome.setCurrentItem(num, false);

            if (num == 0 && pagerAdapter != null) {
                HomeFragment homeFragment = (HomeFragment) pagerAdapter.getItem(num);
                homeFragment.loadHomeData("1");
            }
        }
    }

    @Override
    public void initViews() {
        // The presenter takes this activity as its view, which is why the PlainCallback methods
        // below exist.
        presenter = new PermissionPresenter();
        presenter.attachView(this);
        getToolbar().setVisibility(View.GONE);
        setBelowToolbarVisible(false);
        // ① 先 setup tabs，确保 ViewPager + Adapter 就绪
        setupTabs();

        // ② 初始化统计 SDK
        initStatistics();

        // ③ 启动 Logo 页面
        Intent splashIntent = new Intent(this, LogoActivity.class);
        startActivityForResult(splashIntent, 1); // 1 为启动页请求码，结果在 onActivityResult 中处理
    }

    private void initStatistics() {
        StatService.start(this);
        StatService.setAppChannel(this, AppUtils.getChannel(this), true);
        StatService.setDebugOn(false);
    }

    private void setupTabs() {
        // Builds one tab entity per title, pairing the selected and unselected icon at the same
        // index.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new IndexedTabEntity(tabTitles[i], selectedIcons[i], unselectedIcons[i]));
        }

        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        mVpHome.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every page alive once created, so the fragments
        // reached later through getItem(0) and getItem(3) have not been torn down by paging.
        mVpHome.setOffscreenPageLimit(tabTitles.length);

        mBottomTabLayout.setTabData(tabEntities);
        mBottomTabLayout.setTextsize(12);
        mBottomTabLayout.setIconMargin(0.5f);
        mBottomTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only the scan tab reacts on select. Not logged in opens login; zero suppliers
                // shows a toast and opens the bind-merchant page; a missing camera permission is
                // requested with REQUEST_CAMERA_PERM, and the answer returns through
                // onRequestPermissionsResult.
                if (position == 2) {
                    if (AppPrefs.isLogin(GonaActivity.this)) {
                        if (supplierCount == 0) {
                            ToastUtils.showCenterToast(GonaApplication.getAppContext(), "您目前还没有供应商\n快去添加吧");
                            PageNavigator.openBindMerchant(GonaActivity.this);
                        } else {
                            if (PermissionHelper.hasPermission(GonaActivity.this, Manifest.permission.CAMERA)) {
                                trackScanClick(); // 神策埋点：点击扫码
                                // Even with the permission granted, a camera that cannot actually
                                // be opened leads to the permission dialog instead of the capture
                                // page.
                                if (isCameraAvailable()) {
                                    PageNavigator.openCapture(GonaActivity.this);
                                } else {
                                    openScanner();
                                }
                            } else {
                                PermissionHelper.requestPermissions(GonaActivity.this, REQUEST_CAMERA_PERM, Manifest.permission.CAMERA);
                            }
                        }
                    } else {
                        PageNavigator.openLogin(GonaActivity.this);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {
                // Tabs 1 and 2 need a login and at least one supplier. Otherwise both the tab bar
                // and the pager are reset to 0 before navigating away, so the bar never highlights
                // a page that is not shown.
                if (position == 1 || position == 2) {
                    if (!AppPrefs.isLogin(GonaActivity.this)) {
                        mBottomTabLayout.setCurrentTab(0);
                        mVpHome.setCurrentItem(0);
                        PageNavigator.openLogin(GonaActivity.this);
                        return;
                    } else {
                        if (supplierCount == 0) {
                            mBottomTabLayout.setCurrentTab(0);
                            mVpHome.setCurrentItem(0);
                            ToastUtils.showCenterToast(GonaApplication.getAppContext(), "您目前还没有供应商\n快去添加吧");
                            PageNavigator.openBindMerchant(GonaActivity.this);
                            return;
                        }
                    }
                }

                mVpHome.setCurrentItem(position);
                // Reselecting home resumes the mine fragment's requests and reloads home data; the
                // instanceof checks skip either step if the factory returns another type at that
                // index.
                if (position == 0) {
                    Fragment mineFragment = pagerAdapter.getItem(3);
                    if (mineFragment instanceof MineFragment) {
                        ((MineFragment) mineFragment).resumeRequest();
                    }
                    Fragment homeFragment = pagerAdapter.getItem(0);
                    if (homeFragment instanceof HomeFragment) {
                        ((HomeFragment) homeFragment).loadHomeData("1");
                    }
                }
                // Reselecting the mine tab starts its progress animation and pauses its requests.
                if (position == 3) {
                    if (pagerAdapter != null) {
                        Fragment mineFragment = pagerAdapter.getItem(3); // MineFragment 的 index 是 3
                        if (mineFragment instanceof MineFragment) {
                            MineFragment fragment = (MineFragment) mineFragment;
                            fragment.startProgressAnimation();
                            fragment.pauseRequest();
                        }
                    }
                    // 点击个人中心，判断是否完成认证
                    if (mineInfo != null && !TextUtils.isEmpty(mineInfo.getVerify_status()) && (Integer.parseInt(mineInfo.getVerify_status()) == -1 || Integer.parseInt(mineInfo.getVerify_status()) == 2)) {
                        PageNavigator.openAuthentication(GonaActivity.this, "auth_from_mine");
                        return;
                    }
                }
            }

            @Override
            public void onTabUnselect(int position) {
            }
        });
        mVpHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change, by tab or by setCurrentItem, lands here, so the tab bar
                // follows the pager; reaching page 3 also posts GOTOMINE on the event bus.
                if (position == 3) {
                    EventBusUtils.postEvent(new EventObj(EventType.GOTOMINE, null));
                }
                mBottomTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Selecting page 3 and then page 0 makes the pager create the mine page and fire
        // onPageSelected(3), which posts GOTOMINE, before it settles on home with tab 0
        // highlighted.
        mVpHome.setCurrentItem(3);
        mVpHome.setCurrentItem(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only Back; other keys go to the default handling. Back needs two presses within
        // 3 s: the first shows a toast and arms a reset, and the second finishes.
        if (event != null && event.KEYCODE_BACK == keyCode) {
            if (backPressCount == 0) {
                ToastUtils.showToast(this, R.string.back_twice_exit);
                // Any pending reset is cancelled first, so only one disarm is queued at a time.
                assistHelper.removeCallbacks(resetBackPressRunnable);
                assistHelper.postDelayed(resetBackPressRunnable, 3 * 1000);
                backPressCount++;
            } else {
                if (!isFinishing()) {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posted on assistHelper three seconds after the first Back press; it sets the counter back to
     * 0 so a later Back only shows the toast again.
     */
    private Runnable resetBackPressRunnable = new Runnable() {
        @Override
        public void run() {
            backPressCount = 0;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initListeners() {
        // The top scan icon applies the same login, supplier, permission and camera checks as
        // selecting the scan tab.
        mIvSao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppPrefs.isLogin(GonaActivity.this)) {
                    if (supplierCount == 0) {
                        ToastUtils.showCenterToast(GonaApplication.getAppContext(), "您目前还没有供应商\n快去添加吧");
                        PageNavigator.openBindMerchant(GonaActivity.this);
                    } else {
                        if (PermissionHelper.hasPermission(GonaActivity.this, Manifest.permission.CAMERA)) {
                            trackScanClick(); // 神策埋点：点击扫码
                            if (isCameraAvailable()) {
                                PageNavigator.openCapture(GonaActivity.this);
                            } else {
                                openScanner();
                            }
                        } else {
                            PermissionHelper.requestPermissions(GonaActivity.this, REQUEST_CAMERA_PERM, Manifest.permission.CAMERA);

                        }
                    }
                } else {
                    PageNavigator.openLogin(GonaActivity.this);
                }

            }
        });
    }

    private com.uuzuche.lib_zxing.activity.CodeUtils.AnalyzeCallback scanCallback = new com.uuzuche.lib_zxing.activity.CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bmp, String result) {
        }

        @Override
        public void onAnalyzeFailed() {
        }
    };

    /**
     * Shows the permission dialog with a settings request using code 1000; its cancel does
     * nothing.
     */
    public void openScanner() {
        DialogFactory.showPermissionDialog(this, new SettingsIntentRequest(this, 1000) {
            @Override
            public void cancel() {
            }
        }, true);
    }

    private void trackScanClick() {
        // Sends the "click_scan" tracking event with an empty property object.
        SensorsTracker.trackEvent(this, "click_scan", new JSONObject());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Camera requests of this activity are dispatched to its PermissionCallbacks methods; the
        // others (the home tab asks through this activity) are forwarded to the tab-0 fragment.
        if (requestCode == REQUEST_CAMERA_PERM) {
            PermissionHelper.dispatchPermissionResult(requestCode, permissions, grantResults, this);
        } else {
            pagerAdapter.getItem(0).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * One code serves the camera request, its dispatch test in onRequestPermissionsResult and the
     * settings request in onPermissionsDenied.
     */
    private final static int REQUEST_CAMERA_PERM = 4101;

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only camera requests are dispatched here, so a grant opens the capture page without
        // inspecting the code or the list.
        PageNavigator.openCapture(GonaActivity.this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only if at least one listed permission is still missing.
        if (PermissionHelper.lacksPermissions(this, perms)) {
            DialogFactory.showPermissionDialog(this, new SettingsIntentRequest(this, REQUEST_CAMERA_PERM) {
                @Override
                public void cancel() {
                }
            }, true);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEvent(EventObj event) {
        switch (event.getEvent()) {
            case MESSAGE_DATA:
                MsgBean msgData = (MsgBean) event.getData();
                // The unread count is a string: null or "0" hides the tab-3 badge, and any other
                // value, such as "3", shows a red dot on a white background.
                if (msgData != null && msgData.unread_count != null && !msgData.unread_count.equals("0")) {
                    mBottomTabLayout.getMsgView(3).setBackgroundColor(getResources().getColor(R.color.color_ffffff));
                    BadgeUtils.showRedDot(mBottomTabLayout.getMsgView(3));
                } else {
                    mBottomTabLayout.hideMsg(3);
                }
                if (pagerAdapter.getItem(0) != null) {
                    if (pagerAdapter.getItem(0).isAdded()) {
                    }
                }
                // The message data reaches the mine fragment only once it is attached; the cast
                // assumes index 3 holds a MineFragment.
                if (pagerAdapter.getItem(3) != null) {
                    if (pagerAdapter.getItem(3).isAdded()) {
                        ((MineFragment) pagerAdapter.getItem(3)).setMessage(msgData);
                    }
                }

                break;
            case GOTO_HOME_PAGE:
                GoHomeBean goHomeBean = (GoHomeBean) event.getData();
                // needRefresh picks the silent switch, which also reloads home data for tab 0;
                // otherwise the animated showTab is used.
                if (goHomeBean.needRefresh) {
                    showTabSilently(goHomeBean.tab);
                } else {
                    showTab(goHomeBean.tab);

                }
                break;
            case UPGRADE_APP:
                // Only stored here; the update page is shown after the splash result arrives in
                // onActivityResult.
                upgradeAvailable = true;
                updateInfo = (UpdateBean) event.getData();
                break;
            case MINE_RED_DOT:
                mBottomTabLayout.getMsgView(3).setBackgroundColor(getResources().getColor(R.color.color_ffffff));
                BadgeUtils.showRedDot(mBottomTabLayout.getMsgView(3));
                break;
            case MINE_RED_DOT_DISMISS:
                // Dismissing saves "show" as the recommend red-tip preference before hiding the
                // tab-3 badge.
                AppPrefs.setMineRecommendRedTip("show");
                mBottomTabLayout.hideMsg(3);
                break;
            case PROTOCOL_LAUNCH_REDIRECT:
                String uri = (String) event.getData();
                DeepLinkRouter.route(this, uri, false);
                break;

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            //启动页
            case 1:
                // A splash result other than RESULT_OK ends handling with no guide, login or
                // update page.
                if (RESULT_OK != resultCode) {
                    return;
                }
                // 有待升级内容时，只弹更新页
                if (upgradePending && updateInfo != null) {
                    // The break skips the guide and login steps, so those wait for a later launch.
                    showUpdateDialog(updateInfo);
                    break;
                }

                String bind = AppPrefs.getBind(this);
                // A bind value of "0" opens the guide page; any other value opens login, and only
                // when no user is logged in.
                if (bind.equals("0")) {
                    startActivity(new Intent(this, GuideActivity.class));
                } else {
                    if (!AppPrefs.isLogin(this)) {
                    	PageNavigator.openLoginWithFlag(this, false);
                    }
                }
                break;
            case 32769:
                // Results with this request code go to the tab-0 fragment, in the same way
                // onRequestPermissionsResult forwards non-camera codes.
                pagerAdapter.getItem(0).onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void showUpdateDialog(UpdateBean bean) {
        // After the first launch of the update page, upgradePending is false, so every later call
        // returns here.
        if (!upgradePending || updateInfo == null) {
            return;
        }

        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName cn;

        if (am.getRunningTasks(1).size() > 0) {
            cn = am.getRunningTasks(1).get(0).baseActivity;
        } else {
            cn = null;
        }

        // Launches only when this activity is the base of the front task and the update page is
        // not already on top, so a second update page is never stacked on the first.
        if (cn != null && cn.getClassName().equals(GonaActivity.class.getName())) {
            if (!am.getRunningTasks(1).get(0).topActivity.getClassName()
                    .equals(UpdateAcitivity.class.getName())) {
                if (bean.is_force.equals("1") || upgradePending) {
                    Intent intent = new Intent(this, UpdateAcitivity.class);
                    intent.putExtra("extra_online_upgrade", bean);
                    startActivity(intent);
                    // Cleared right after starting the page, so this activity launches the update
                    // page at most once.
                    upgradePending = false;
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_gona_layout;
    }

    @Override
    public void showError(String msg, int errorCode) {

    }

    @Override
    public void showRequestLoading() {

    }

    @Override
    public void hideRequestLoading() {

    }

    /**
     * Probes the camera by opening the default one and writing its parameters back. Any exception,
     * including the NullPointerException when open() finds no back camera or the failure when
     * another app holds the camera, gives false. The camera is released afterwards either way.
     */
    public boolean isCameraAvailable() {
        Camera camera = null;
        boolean result = true;
        try {
            camera = Camera.open();
            Camera.Parameters mParameters = camera.getParameters();
            camera.setParameters(mParameters);

        } catch (Exception e) {
            result = false;
        }

        if (null != camera) {
            try {
                camera.release();
                camera = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Page i is whatever FragmentFactory returns for index i; callers cast getItem(0) to
     * HomeFragment and getItem(3) to MineFragment.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return FragmentFactory.getFragment(position);
        }

        @Override
        public int getCount() {
            // Always 4 while there are four titles, which is what the count checks in showTab and
            // showTabSilently expect.
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

    }
}
