/*
 * Shows the tracking steps of one order. The order id comes from the "order_id" extra, and
 * initViews attaches the presenter and asks it for that order's trace right away. The presenter
 * then calls back here: its loading callbacks map onto the base activity's spinner, errors become
 * an error toast, and showOrderTrace puts the returned list in the RecyclerView.
 */
package vip.lskdb.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.OrderTraceListBean;
import vip.lskdb.www.mvp.OrderTracePresenter;
import vip.lskdb.www.mvp.contract.OrderTraceCallback;
import vip.lskdb.www.ui.adapter.OrderTraceAdapter;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.ToastUtils;

/**
 * 订单跟踪
 */
public class OrderTraceListActivity extends BaseActivity implements OrderTraceCallback {

    @BindView(R.id.my_recycler_view)
    RecyclerView recyclerView;

    private String orderId;
    private OrderTracePresenter presenter;
    private OrderTraceAdapter adapter;

    /**
     * The "order_id" key must match the one initViews reads; without it, a null id reaches the
     * presenter.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, OrderTraceListActivity.class);
        intent.putExtra("order_id", orderId);
        (context).startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_trace_list;
    }

    @Override
    public void initViews() {
        setTitleResId(R.string.order_trace);
        presenter = new OrderTracePresenter();
        presenter.attachView(this);
        orderId = getIntent().getStringExtra("order_id");
        presenter.getOrderTrace(this, orderId);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // Fixed size tells the RecyclerView that changes to its contents do not alter its own
        // dimensions.
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void showError(String msg, int code) {
        ToastUtils.showErrorToast(this, msg);
    }

    /**
     * The presenter's loading callbacks map onto the base activity's showLoading and
     * hideLoading.
     */
    @Override
    public void showRequestLoading() {
        showLoading();
    }

    @Override
    public void hideRequestLoading() {
        hideLoading();
    }

    @Override
    public void showOrderTrace(OrderTraceListBean bean) {
        // Each delivered bean replaces the adapter with a new one built from bean.list.
        adapter = new OrderTraceAdapter(this, R.layout.item_order_trace, bean.list);
        recyclerView.setAdapter(adapter);
    }
}
