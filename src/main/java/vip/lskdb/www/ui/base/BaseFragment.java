/*
 * Fragment counterpart of BaseActivity: it wraps the subclass layout inside fr_base_layout, next
 * to a network-state view, and hides the host activity's toolbar. onCreateView binds views, runs
 * the PageLifecycle hooks with initData last, and optionally registers for EventBus. Lazy loading
 * combines two flags, viewCreated and userVisible, so onLazyLoad fires only once both are true,
 * whichever arrives first. onDestroyView unbinds views and unregisters from EventBus.
 */
package vip.lskdb.www.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.utils.EventBusUtils;
import vip.lskdb.www.widget.NetworkStateView;

public abstract class BaseFragment extends Fragment implements PageLifecycle {

    private Unbinder unbinder;
    protected View rootView;
    private NetworkStateView networkStateView;
    protected FragmentActivity hostActivity;
    private FrameLayout childContainer;
    private LoadingController loadingController;
    /**
     * Becomes true once onCreateView has finished setup. It is one of the two flags tryLazyLoad
     * checks.
     */
    protected boolean viewCreated;
    /**
     * Mirrors the latest setUserVisibleHint value. It is false until a true hint arrives.
     */
    protected boolean userVisible;
    public final String className = getClass().getSimpleName();

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host activity captured at attach time for subclasses.
        hostActivity = getActivity();
    }

    @Override public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity context, because LoadingController only shows its dialog for an
        // Activity.
        loadingController = new LoadingController(getActivity());
    }

    /**
     * 返回页面的布局资源ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化一些参数
     *
     * @param arguments Bundle入参
     */
    protected abstract void initArguments(Bundle arguments);

    @Nullable @Override public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState) {

        // A zero layout id returns no view and skips all setup. No hooks run, networkStateView
        // stays null, and the unbinder stays null.
        if (getLayoutId() == 0) {
            return null;


        }

        // When the host is a BaseActivity, its toolbar is hidden while this fragment's view is
        // built.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).getToolbar().setVisibility(View.GONE);
        }

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fr_base_layout, container, false);
        networkStateView = (NetworkStateView) rootView.findViewById(R.id.nsv_fr_contain);
        childContainer = (FrameLayout) rootView.findViewById(R.id.fl_fragment_child_container);
        View childView = View.inflate(getActivity(), getLayoutId(), null);
        childContainer.addView(childView);
        // Binds after the child is added, so subclass @BindView fields into the child layout
        // resolve.
        unbinder = ButterKnife.bind(this, rootView);
        // getArguments() can be null when no Bundle was set, and subclasses receive it as is.
        initArguments(getArguments());
        initViews();
        initListeners();
        initToolbar();
        initData();
        if (shouldRegisterEventBus()) {
            EventBusUtils.register(this);
        }
        // onLazyLoad is started from setUserVisibleHint, and from here when a true hint arrived
        // before this point.
        viewCreated = true;
        // For example, in a ViewPager the page may get setUserVisibleHint(true) before its view
        // exists; the flag is kept, and the load happens here. Each later true hint loads again,
        // so onLazyLoad can run more than once.
        tryLazyLoad();
        networkStateView.setOnRefreshListener(new NetworkStateView.RetryListener() {
            @Override public void onRetry() {
                BaseFragment.this.onRetry();
            }
        });

        return rootView;
    }

    protected void onRetry() {

    }

    public void initToolbar() {

    }

    /**
     * 用于改变页面状态，当这个页面用ViewPager管理的话
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A false hint clears the flag, so a page that is not shown is not loaded when its view is
        // created.
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            tryLazyLoad();
        }
    }

    private void tryLazyLoad() {
        // Both conditions are needed: a loaded view for the subclass to fill, and a visible page.
        if (viewCreated && userVisible) {
            onLazyLoad();
        }
    }

    /**
     * 是否在创建View时自动注册EventBus
     */
    protected boolean shouldRegisterEventBus() {
        return false;
    }

    /**
     * 这样用户只有当在用这个Fragment的时候才会加载数据 比较适合这种先显示loading再有数据的页面
     */
    protected void onLazyLoad() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventReceived(EventObj event) {
        this.onEvent(event);
    }

    // 事件订阅。如果子类需要事件驱动，请重写它并在它的出入参添加事件参数
    protected void onEvent(EventObj event) {

    }

    @Override public void onDestroyView() {
        // Null when onCreateView returned early for a zero layout id.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Runs whether or not shouldRegisterEventBus returned true.
        EventBusUtils.unregister(this);
        super.onDestroyView();
    }

    public void showLoading() {
        loadingController.showLoading();
    }

    public void hideLoading() {
        loadingController.hideLoading();
    }

    /**
     * 显示网络异常
     */
    public void showNetworkError(int state) {
        networkStateView.setVisibility(View.VISIBLE);
        childContainer.setVisibility(View.GONE);
        loadingController.showNetworkState(networkStateView, state);
    }

    /**
     * 隐藏网络异常
     */
    public void hideNetworkError() {
        networkStateView.setVisibility(View.GONE);

        childContainer.setVisibility(View.VISIBLE);
    }
}
