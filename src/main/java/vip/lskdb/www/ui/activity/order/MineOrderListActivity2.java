/*
 * Shows the user's orders as a paged list under a row of status tabs whose titles, keys and count
 * badges come from each list response. The current tab key is held in orderType; it is set from
 * the start intent, a selected tab or an ORDERTAB event. Every page request sends that key
 * together with a page number kept as a string in pageIndex. One presenter loads list pages, while
 * a second carries out order actions triggered by the row buttons in OrderBtnClick. The item and
 * position chosen before an action are kept in fields until the matching callback arrives.
 */
package vip.lskdb.www.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.R;
import vip.lskdb.www.mvp.OrderPageListPresenter;
import vip.lskdb.www.mvp.OrderPresenter;
import vip.lskdb.www.mvp.contract.OrderDetailCallback;
import vip.lskdb.www.mvp.contract.OrderListPageCallback;
import vip.lskdb.www.bean.CancelReason;
import vip.lskdb.www.bean.ConfirmCancelBean;
import vip.lskdb.www.bean.PayPrepareBean;
import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.bean.local.GoHomeBean;
import vip.lskdb.www.bean.response.order.OrderDetailResp;
import vip.lskdb.www.bean.response.order.OrderListItemBean;
import vip.lskdb.www.bean.response.order.OrderListResp;
import vip.lskdb.www.bean.response.order.TopTabBean;
import vip.lskdb.www.ui.adapter.OrderListItemAdapter;
import vip.lskdb.www.ui.assist.DetailedTabEntity;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.AppUtils;
import vip.lskdb.www.utils.DateUtils;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.utils.dialog.CustomDialog;
import vip.lskdb.www.utils.dialog.DialogFactory;
import vip.lskdb.www.view.SuperTextView;
import vip.lskdb.www.view.loadmore.CustomLoadMoreView;
import vip.lskdb.www.widget.MySwipeRefreshLayout;
import vip.lskdb.www.widget.tablayout.CommonTabLayout;
import vip.lskdb.www.widget.tablayout.listener.OnTabSelectListener;
import vip.lskdb.www.widget.tablayout.entity.TabEntity;
import vip.lskdb.www.widget.tablayout.utils.BadgeUtils;

public class MineOrderListActivity2 extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, OrderDetailCallback, OrderListPageCallback {
    @BindView(R.id.ctl_top)
    CommonTabLayout mCtlTop;
    @BindView(R.id.rlv_order_list_contain)
    RecyclerView mRlvOrderListContain;
    @BindView(R.id.mySwipeRefreshLayout)
    MySwipeRefreshLayout mMySwipeRefreshLayout;
    public OrderPageListPresenter listPresenter;
    private OrderPresenter operatePresenter;
    private ArrayList<TabEntity> tabs = new ArrayList<>();
    private View emptyView;
    private OrderListItemAdapter orderAdapter;
    /**
     * Page number of the most recent request as a decimal string. It is reset to "1" by loadPage,
     * advanced in onLoadMoreRequested and stepped back in showError when a later page fails.
     */
    private String pageIndex = "1";
    private String orderType;
    /**
     * Total order count from the last response that had pagination; it is compared with
     * loadedCount to decide whether more pages exist.
     */
    private int totalCount;
    /**
     * Number of rows in the adapter after the last non-empty page was applied.
     */
    private int loadedCount;
    private CustomDialog cancelDialog;
    private CustomDialog receiveDialog;
    /**
     * Badge text per tab index, kept in step with the tab counts of each response.
     */
    private SparseArray<String> tabNumbers = new SparseArray<>();
    /**
     * Request code passed along whenever the comment screen is opened.
     */
    private int requestCode = 0x5102;
    //当前操作对象
    private OrderListItemBean selectedItem;
    //订单确认收货的对象
    private OrderListItemBean pendingItem;
    /**
     * Adapter position of selectedItem, recorded in onCancel and used by showConfirmCancel to
     * redraw just that row.
     */
    private int position;


    public static void start(Context context, String orderStatus) {
        Intent intent = new Intent(context, MineOrderListActivity2.class);
        intent.putExtra("extra_order_list_detail", orderStatus);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        setTitleResId(R.string.mine_order_title);
        listPresenter = new OrderPageListPresenter();
        listPresenter.attachView(this);

        operatePresenter = new OrderPresenter();
        operatePresenter.attachView(this);

        // The start intent's status becomes the first tab key. The first request happens in
        // onResume, since initData loads nothing.
        orderType = getIntent().getStringExtra("extra_order_list_detail");

        initAdapter();
    }


    private void initAdapter() {
        OrderBtnClick orderBtnClick = new OrderBtnClick();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRlvOrderListContain.setLayoutManager(layoutManager);
        orderAdapter = new OrderListItemAdapter(this, R.layout.item_order_list, new ArrayList<OrderListItemBean>(), orderBtnClick);
        mRlvOrderListContain.setAdapter(orderAdapter);
        orderAdapter.setOnLoadMoreListener(this, mRlvOrderListContain);
        orderAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more fires once the list is within three items of its end.
        orderAdapter.setPreLoadNumber(3);
    }

    @Override
    public void initListeners() {
        mMySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage("1");
            }
        });

        mCtlTop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabClick(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                switchTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows without order_info ignore taps. An is_payable of "1" opens the detail
                // screen with its flag set to true; any other value opens it with false.
                if ((orderAdapter.getItem(position)).order_info != null) {
                    if ((orderAdapter.getItem(position)).order_info.getIs_payable().equals("1")) {
                        PageNavigator.openOrderDetail(MineOrderListActivity2.this, (orderAdapter.getItem(position)).order_info.getOrder_id(), true);
                    } else {
                        PageNavigator.openOrderDetail(MineOrderListActivity2.this, (orderAdapter.getItem(position)).order_info.getOrder_id(), false);
                    }

                }
            }
        });
    }

    private void switchTab(int position) {
        // The swipe layout is re-enabled because an empty response disables it. The list is
        // cleared and any empty view hidden before the new tab loads, so rows from the previous
        // tab never stay visible.
        mMySwipeRefreshLayout.setEnabled(true);
        mMySwipeRefreshLayout.setRefreshing(true);
        mCtlTop.setCurrentTab(position);
        mRlvOrderListContain.scrollToPosition(0);
        orderAdapter.setNewData(null);
        hideEmptyView();
        orderType = ((DetailedTabEntity) tabs.get(position)).getDetail();
        loadPage("1");
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every return to the screen, which also picks up an orderType changed
        // by an ORDERTAB event. With no order type, nothing is requested.
        if(!StringUtils.isEmpty(orderType)){
            loadPage("1");
        }
    }

    private void loadPage(String index) {
        // A page 1 request resets pageIndex, so showOrderListPage replaces the list rather than
        // appending to it, and it shows the refresh spinner. Other pages only send the request.
        if (index.equals("1")) {
            pageIndex = "1";
            mMySwipeRefreshLayout.setRefreshing(true);
        }
        listPresenter.loadOrderPage(this, orderType, index);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_order_list_layout;
    }

    @Override
    public void onLoadMoreRequested() {
        // Works from counts rather than pages. With totalCount 23 and loadedCount 20, pageIndex
        // goes from "2" to "3"; once loadedCount reaches 23, load-more ends.
        if (loadedCount >= totalCount) {
            orderAdapter.loadMoreEnd();
        } else {
            pageIndex = "" + (StringUtils.toInt(pageIndex) + 1);
            loadPage(pageIndex);
        }
    }

    @Override
    public void showError(String msg, int errCode) {
        if (mMySwipeRefreshLayout != null) {
            mMySwipeRefreshLayout.setRefreshing(false);
            mMySwipeRefreshLayout.setEnabled(true);
        }
        // A failed later page rolls pageIndex back, for example from "3" to "2", so the next
        // load-more asks for page 3 again. A failed first page leaves it at "1".
        if (!pageIndex.equals("1") && orderAdapter.isLoading()) {
            pageIndex = StringUtils.toInt(pageIndex) - 1 + "";
            orderAdapter.loadMoreFail();
        }
        ToastUtils.showErrorToast(this, msg);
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
    public void showOrderListPage(OrderListResp resp) {
        //显示TAB
        setupTabs(resp);
        // The spinner stops for both empty and non-empty results. totalCount changes only when the
        // response carries pagination.
        mMySwipeRefreshLayout.setRefreshing(false);
        if (resp.pagination != null) {
            totalCount = StringUtils.toInt(resp.pagination.total);
        }
        if (resp.pagination != null && resp.pagination.list != null && resp.pagination.list.size() > 0) {
            // pageIndex decides between replacing and appending, so a response to a page 1 request
            // always replaces the list.
            if (pageIndex.equals("1")) {
                orderAdapter.setNewData(resp.pagination.list);
            } else {
                orderAdapter.addData(resp.pagination.list);
            }
            orderAdapter.loadMoreComplete();
            //返回数量少于每页数量时，没有更多数据
            if (resp.pagination.list.size() < StringUtils.toInt(resp.pagination.size)) {
                orderAdapter.loadMoreEnd();
            }
            // loadedCount is read from the adapter after adding, so it counts every row shown, not
            // just this page.
            loadedCount = orderAdapter.getData().size();
        } else {
            // An empty result disables pull-to-refresh until switchTab re-enables it. On page 1
            // the list is cleared and the empty view shown; on later pages load-more simply ends.
            mMySwipeRefreshLayout.setEnabled(false);
            //如果页数不为第一页，等于没有记录
            if (pageIndex.equals("1")) {
                orderAdapter.setNewData(null);
                showEmptyView();
            } else {
                orderAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * 显示空数据页
     */
    private void showEmptyView() {
        // The view is kept in emptyView so hideEmptyView can hide it on the next tab switch. Its
        // button sends the user to the home screen's first tab with a refresh request.
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_search_empty, null);
        ImageView iv = (ImageView) emptyView.findViewById(R.id.iv_empty_pic);
        iv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_order_list_empty_pic));
        TextView tv = (TextView) emptyView.findViewById(R.id.tv_empty_text);
        tv.setText(R.string.mine_order_empty_text_tip);
        ((SuperTextView) emptyView.findViewById(R.id.stv_refresh)).setText(R.string.mine_order_empty_button);
        ((SuperTextView) emptyView.findViewById(R.id.stv_refresh)).setVisibility(View.VISIBLE);
        emptyView.findViewById(R.id.stv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回到首页并刷新
                GoHomeBean bean = new GoHomeBean();
                bean.tab = 0;
                bean.needRefresh = true;
                AppUtils.goHome(MineOrderListActivity2.this, bean);

            }
        });
        emptyView.setVisibility(View.VISIBLE);
        orderAdapter.setEmptyView(emptyView);
    }

    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示Tab
     *
     * @param resp
     */
    private void setupTabs(OrderListResp resp) {

        // Responses without tabs leave the tab row untouched.
        if (resp.tabs != null && resp.tabs.size() > 0) {
            // Tab entities are built only from the first response that has tabs. Later responses
            // only update counts, read by the same indexes, so resp.tabs is indexed up to
            // tabs.size() - 1.
            if (tabs.size() == 0) {
                for (int i = 0; i < resp.tabs.size(); i++) {
                    TopTabBean tabBean = resp.tabs.get(i);
                    DetailedTabEntity tabEntity = new DetailedTabEntity(tabBean.getTitle());
                    tabEntity.setDetail(tabBean.getTab());
                    tabEntity.setSubtitle(tabBean.getNum());
                    tabEntity.setExtra(tabBean.getSelected());
                    tabNumbers.put(i, tabEntity.getSubtitle());
                    tabs.add(tabEntity);
                }
                mCtlTop.setTabData(tabs);
            }
            //显示数量角标
            if (tabs.size() > 0) {
                for (int i = 0; i < tabs.size(); i++) {
                    if (!resp.tabs.get(i).getNum().equals(tabNumbers.get(i))) {
                        tabNumbers.put(i, resp.tabs.get(i).getNum());
                    }
                    // A count of "0" hides the badge. Any other count, such as "5", is parsed and
                    // shown on a badge tinted with the main color.
                    if (tabNumbers.get(i).equals("0")) {
                        mCtlTop.hideMsg(i);
                    } else {
                        BadgeUtils.setBadgeCount(mCtlTop.getMsgView(i), StringUtils.toInt(tabNumbers.get(i)));
                        mCtlTop.getMsgView(i).setBackgroundColor(getResources().getColor(R.color.main_color));
                    }
                }
            }

            //选中某项
            if (!StringUtils.isEmpty(orderType)) {
                // Selects the first tab whose key equals orderType and stops. If none matches, the
                // current tab is left as it is.
                for (int i = 0; i < tabs.size(); i++) {
                    if (((DetailedTabEntity) tabs.get(i)).getDetail().equals(orderType)) {
                        mCtlTop.setCurrentTab(i);
                        return;
                    }
                }
            }
        }
    }


    @Override
    public void showOrderDetail(OrderDetailResp resp) {

    }

    @Override
    public void onOrderCancelled() {

    }

    @Override
    public void onOrderReceived() {
        // Runs after a confirmed receipt. It opens the comment screen for the item stored in
        // onConfirmReceipt and passes the whole item serialized to JSON.
        if (pendingItem != null) {
            PageNavigator.openComment(MineOrderListActivity2.this, pendingItem.mcht_info.getName(), pendingItem.order_info, JSON.toJSONString(pendingItem), requestCode);
        }
    }

    @Override
    public void onBoughtAgain() {
        // After a successful buy-again request, the shopping cart is opened.
        PageNavigator.openShopCart(MineOrderListActivity2.this,"own");
    }

    @Override
    public void showConfirmCancel(ConfirmCancelBean resp) {
        // Updates the cancelled item's status and status text in place and redraws only its row,
        // at the position saved in onCancel. It then closes the cancel dialog, which its confirm
        // button leaves open.
        ToastUtils.showCustomIconToast(this, R.drawable.ic_order_success, getString(R.string.cancel_ok));
        selectedItem.order_info.setDetail_status(resp.detail_status);
        selectedItem.order_info.setStatus_text(resp.text);
        orderAdapter.notifyItemChanged(position, selectedItem);
        if (cancelDialog != null && cancelDialog.isShowing()) {
            cancelDialog.dismiss();
        }
    }

    @Override
    public void showCancelReason(CancelReason resp) {

    }

    @Override
    public void onConfirmCancelled(ConfirmCancelBean resp) {

    }

    @Override
    public void onReceivePostponed() {

    }

    @Override
    public void onOrderRefused() {

    }

    @Override
    public void showPayPrepare(PayPrepareBean resp) {

    }

    @Override
    public void onBoughtAgainGoHome() {

    }

    /**
     * 显示取消弹窗
     */

    private void showCancelDialog() {
        // The confirm button sends the cancel request for selectedItem but does not dismiss the
        // dialog; showConfirmCancel does that once the request succeeds. The other button only
        // dismisses.
        cancelDialog = DialogFactory.createMessageDialogWithClose(this, getResources().getString(R.string.cancel_apply), getResources().getString(R.string.cancel),
                getResources().getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        operatePresenter.loadCancelConfirm(MineOrderListActivity2.this, selectedItem.order_info.getOrder_id());
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelDialog.dismiss();
                    }
                });
        cancelDialog.show();
    }

    /**
     * 订单确认收货
     *
     * @param orderId
     */
    private void confirmReceive(String orderId) {
        // The result arrives in onOrderReceived, which relies on pendingItem having been set
        // first.
        operatePresenter.receiveOrder(MineOrderListActivity2.this, orderId);
    }

    /**
     * 再来一单跟踪
     *
     * @param item
     */
    private void trackBuyAgain(OrderListItemBean item) {
        try {
            // Builds the buy-again tracking event. Each original-order field falls back to an
            // empty string when order_info, mcht_info or sku_list is missing. A JSONException only
            // prints its stack trace, so the event is skipped without stopping the buy-again
            // request.
            JSONObject obj = new JSONObject();
            obj.put("from", "orderDetail");
            obj.put("origin_order_time", item.order_info != null ? item.order_info.getCreated_at() : "");
            obj.put("current_time", DateUtils.getCurrentDateTime());
            obj.put("order_gap", "" + DateUtils.daysSince(item.order_info.getCreated_at()));
            obj.put("origin_mcht_id", item.mcht_info != null ? item.mcht_info.getMcht_id() : "");
            obj.put("origin_mcht_name", item.mcht_info != null ? item.mcht_info.getName() : "");
            obj.put("origin_order_product_num", item.order_info != null ? item.order_info.getTotal_num() : "");
            obj.put("origin_order_sku_num", item.sku_list != null ? Integer.valueOf(item.sku_list.size()) : "");
            obj.put("origin_order_id", item.order_info != null ? item.order_info.getOrder_id() : "");
            SensorsTracker.trackEvent(this, "click_buyAgain", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        // Registers for event-bus events so onEventReceived gets ORDERTAB updates.
        return true;
    }

    @Override
    public void onEventReceived(EventObj event) {
        switch (event.getEvent()) {
            case ORDERTAB:
                // Only the tab key is stored here; the list reloads with it at the next onResume.
                orderType = (String) event.getData();
                break;
            default:
                break;
        }
    }


    /**
     * Handles the action buttons on each order row. Actions that need confirmation show a dialog
     * first, and their results come back through the outer activity's OrderDetailCallback methods.
     */
    class OrderBtnClick implements OrderListItemAdapter.OrderActionListener {

        @Override
        public void onPay(OrderListItemBean item) {
            PageNavigator.openPay(MineOrderListActivity2.this, item.order_info.getOrder_id());
        }

        @Override
        public void onConfirmReceipt(final OrderListItemBean item) {
            //显示弹框
            receiveDialog = DialogFactory.createNormalDialog(MineOrderListActivity2.this, "", getString(R.string.order_detail_order_receive_message), getString(R.string.order_detail_order_receive_btn_left), getString(R.string.order_detail_order_receive_btn_right), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    receiveDialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //二次确认收货
                    //请求网络
                    pendingItem = item;
                    // pendingItem is set before the request so onOrderReceived knows which order
                    // to open the comment screen for.
                    confirmReceive(item.order_info.getOrder_id());
                    receiveDialog.dismiss();
                }
            });
            receiveDialog.show();
        }

        @Override
        public void onComment(OrderListItemBean item) {
            // Opens the comment screen directly, with the same arguments onOrderReceived uses,
            // without a receipt step.
            PageNavigator.openComment(MineOrderListActivity2.this, item.mcht_info.getName(), item.order_info, JSON.toJSONString(item), requestCode);
        }

        @Override
        public void onBuyAgain(OrderListItemBean item) {
            // The tracking event is recorded before the request is sent; onBoughtAgain opens the
            // cart on success.
            trackBuyAgain(item);
            operatePresenter.buyAgain(MineOrderListActivity2.this, item.order_info.getOrder_id());
        }

        @Override
        public void onCancel(OrderListItemBean item, int position) {
            // The item and position are kept for the cancel dialog's request and for redrawing the
            // row in showConfirmCancel.
            selectedItem = item;
            MineOrderListActivity2.this.position = position;
            showCancelDialog();
        }
    }
}
