/*
 * Base screen that inflates a shared frame holding a toolbar, a network-state view and a child
 * container, then places the subclass layout inside that container. onCreate sets things up in a
 * fixed order: base layout, optional EventBus registration, child inflation, ButterKnife binding,
 * toolbar lookup, helper creation, then the PageLifecycle hooks with initData last. The shared
 * helpers handle loading dialogs, the keyboard, centre title and network-error states, and they
 * assume onCreate has finished. onDestroy unbinds views, removes the screen from the application's
 * list and unregisters from EventBus.
 */
package vip.lskdb.www.ui.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.lskdb.www.GonaApplication;
import vip.lskdb.www.R;
import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.bridge.BridgeRegistry;
import vip.lskdb.www.api.HttpBridge;
import vip.lskdb.www.ui.assist.WeakHandler;
import vip.lskdb.www.utils.EventBusUtils;
import vip.lskdb.www.widget.NetworkStateView;

public abstract class BaseActivity extends AppCompatActivity
        implements WeakHandler.MessageCallback, PageLifecycle {

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;

    /**
     * Built with this activity as its MessageCallback, so posted messages arrive in onMessage. It
     * is created before initViews, so subclass hooks can use it.
     */
    protected WeakHandler assistHelper;

    /**
     * getClass() returns the runtime class, so this holds the subclass's simple name. It is passed
     * to the HTTP bridge in onDestroy.
     */
    public final String className = getClass().getSimpleName();

    private Toolbar toolbar;
    private TextView titleView;
    private TextView rightTextView;
    /**
     * Assigned in addChildLayout. showNetworkError and hideNetworkError use it without a null
     * check.
     */
    public NetworkStateView networkStateView;

    /**
     * Created before initViews, so showLoading can be called from any subclass hook.
     */
    private LoadingController loadingController;
    private FrameLayout childContainer;
    private View belowToolbarView;

    /**
     * 是否在onCreate中自动注册EventBus
     */
    protected boolean shouldRegisterEventBus(){
        // Subclasses return true to be registered in onCreate. onDestroy unregisters either way.
        return false;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout must provide the state view, the child container and the below-toolbar
        // view, because addChildLayout uses them without null checks.
        setContentView(R.layout.ac_base_layout);

        if (shouldRegisterEventBus()) {
            EventBusUtils.register(this);
        }
        //统计应用启动数据
        PushAgent.getInstance(this).onAppStart();
        // The child must be inflated before ButterKnife.bind, so that subclass @BindView fields
        // pointing into the child layout resolve.
        addChildLayout(getLayoutId());
        unbinder = ButterKnife.bind(this);
        findViews();
        loadingController = new LoadingController(this);
        assistHelper = new WeakHandler(this);
        initViews();
        initListeners();
        // Runs after findViews, so the toolbar field is already set when it is configured.
        initToolbar();

        GonaApplication.instance.addActivity(this);
        // Data loading starts only after every view, listener and helper exists.
        initData();
        // Retry taps on the state view are forwarded to the overridable onRetry.
        networkStateView.setOnRefreshListener(new NetworkStateView.RetryListener() {
            @Override public void onRetry() {
                BaseActivity.this.onRetry();
            }
        });
    }

    /**
     * No-op by default. Override it to reload after the user taps retry on the network-state view.
     */
    protected void onRetry() {

    }

    private void addChildLayout(int layoutId) {
        networkStateView = (NetworkStateView) findViewById(R.id.nsv_state_view);
        childContainer = (FrameLayout) findViewById(R.id.fl_activity_child_container);
        belowToolbarView = findViewById(R.id.view_toorbar_below);
        // With a null parent, the child root's layout_ attributes are not applied, so the
        // FrameLayout's default params are used. Index 0 puts the child beneath any other children
        // of the container.
        View childView = LayoutInflater.from(this).inflate(layoutId, null);
        childContainer.addView(childView, 0);
    }

    /**
     * GONE collapses the view's space, which INVISIBLE would keep.
     */
    public void  setBelowToolbarVisible(boolean isVisible) {
        if (isVisible){
            belowToolbarView.setVisibility(View.VISIBLE);
        } else {
            belowToolbarView.setVisibility(View.GONE);
        }
    }



    /**
     * 返回页面的布局资源ID
     */
    protected abstract int getLayoutId();


    private void findViews() {
        // Any of these can be null if the layout lacks the view. The title and icon setters check
        // for null before using them.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.tv_center_title);
        rightTextView = (TextView) findViewById(R.id.tv_right_text);
    }


    /**
     * 做Toolbar初始化的事情
     */
    public void initToolbar() {
        if (toolbar != null) {
            // Blanks the default action-bar title so that only the centred titleView shows text.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    onNavigationClick();
                }
            });
        }
    }

    protected Toolbar getToolbar(){
        return toolbar;
    }

    /**
     * 设置页面标题
     */
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setCenterTitleColor(int color){
        if(titleView != null){
            titleView.setTextColor(color);
        }
    }

    public void setNavigationIcon(Drawable drawable){
        if(toolbar != null){
            toolbar.setNavigationIcon(drawable);
        }
    }

    /**
     * 设置页面标题
     */
    public void setTitleResId(int strResId) {
        if (titleView != null) {
            titleView.setText(strResId);
        }
    }

    /**
     * 当标题栏左边被点击的时候触发这个方法，默认会finish()当前Activity，如需修改可以重写本方法
     */
    protected void onNavigationClick() {
        // The default action closes the screen.
        finish();
    }

    @Override
    protected void onResume() {
        // Stores the resumed screen's simple name in a static field on the application before the
        // framework resume runs.
        GonaApplication.pendingTag = this.getClass().getSimpleName();
        super.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onStop() {
        super.onStop();
    }

    @Override protected void onDestroy() {
        // Unbinds views first, then removes the screen from the application's activity list,
        // unregisters from EventBus, and notifies the HTTP bridge under className.
        unbinder.unbind();
        GonaApplication.instance.finishActivity(this);
        EventBusUtils.unregister(this);
        ((HttpBridge) BridgeRegistry.getBridge("vip.lskdb.www.HTTP")).register(className);
        super.onDestroy();
    }

    /**
     * MAIN thread mode delivers events on the UI thread, so onEvent may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(EventObj event) {
        this.onEvent(event);
    }

    /**
     * 事件订阅。如果子类需要事件驱动，请重写它并在它的出入参添加事件参数
     */
    protected void onEvent(EventObj event) {

    }

    /**
     * Receives messages from assistHelper. It is empty by default for subclasses to override.
     */
    @Override public void onMessage(Message msg) {

    }

    public void showLoading() {
        loadingController.showLoading();
    }

    public void hideLoading() {
        loadingController.hideLoading();
    }

    /**
     * 启动软键盘
     */
    public void showSoftKeyboard(View view) {
        loadingController.showSoftKeyboard(view);
    }

    public void hideSoftKeyboard(View view) {
        loadingController.hideSoftKeyboard(view);
    }

    /**
     * 显示网络异常
     */
    public void showNetworkError(int state) {
        // Swaps the child content for the state view. LoadingController maps the state number to
        // the panel shown.
        networkStateView.setVisibility(View.VISIBLE);
        childContainer.setVisibility(View.GONE);
        loadingController.showNetworkState(networkStateView , state);
    }

    /**
     * 隐藏网络异常
     */
    public void hideNetworkError() {
        // Restores the child content and hides the state view, reversing showNetworkError.
        networkStateView.setVisibility(View.GONE);
        childContainer.setVisibility(View.VISIBLE);

    }
}
