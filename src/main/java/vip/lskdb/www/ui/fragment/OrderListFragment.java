/*
 * Shows one tab's paged order list and its per-row actions. The tab comes from the fragment
 * arguments. OrderListPresenter fetches pages and answers through showOrderList or showError,
 * while OrderPresenter sends receipt confirmations, and a confirmed receipt reloads page 1. The
 * shared pageIndex string records the page last requested. That value decides whether a response
 * replaces or appends rows, and whether an error rolls the page back. initListeners uses
 * orderAdapter, which initViews creates, so it must run after initViews.
 */
package vip.lskdb.www.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import vip.lskdb.www.R;
import vip.lskdb.www.mvp.OrderListPresenter;
import vip.lskdb.www.mvp.OrderPresenter;
import vip.lskdb.www.mvp.contract.OrderDetailCallback;
import vip.lskdb.www.mvp.contract.OrderListCallback;
import vip.lskdb.www.bean.CancelReason;
import vip.lskdb.www.bean.ConfirmCancelBean;
import vip.lskdb.www.bean.PayPrepareBean;
import vip.lskdb.www.bean.response.order.OrderDetailResp;
import vip.lskdb.www.bean.response.order.OrderListItemBean;
import vip.lskdb.www.bean.response.order.OrderListResp;
import vip.lskdb.www.bean.response.order.TopTabBean;
import vip.lskdb.www.ui.adapter.OrderListItemAdapter;
import vip.lskdb.www.ui.base.BaseFragment;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.dialog.CustomDialog;
import vip.lskdb.www.utils.dialog.DialogFactory;
import vip.lskdb.www.view.SuperTextView;
import vip.lskdb.www.view.loadmore.CustomLoadMoreView;
import vip.lskdb.www.widget.MySwipeRefreshLayout;

public class OrderListFragment extends BaseFragment implements
    BaseQuickAdapter.RequestLoadMoreListener, OrderDetailCallback, OrderListCallback {

  /**
   * Created in initRecyclerView. It holds every row loaded so far and drives load-more.
   */
  private OrderListItemAdapter orderAdapter;
  /**
   * Page last requested, kept as a decimal string. "1" means replace the rows, and any other value
   * means append them.
   */
  private String pageIndex = "1";

  /**
   * loadedCount and totalCount are set only from non-empty pages. onLoadMoreRequested compares
   * them, and both start at 0.
   */
  private int loadedCount;
  private int totalCount;
  /**
   * While this is null, neither initViews nor onLazyLoad requests a page.
   */
  private TopTabBean topTab;
  @BindView(R.id.rlv_order_list) RecyclerView mRlvOrderList;
  @BindView(R.id.mySwipeRefreshLayout) MySwipeRefreshLayout mMySwipeRefreshLayout;
  private View emptyView;
  /**
   * Kept in a field so its own button listeners can dismiss it. Each receipt prompt replaces it.
   */
  private CustomDialog confirmDialog;
  private OrderPresenter actionPresenter;
  private OrderListPresenter orderPresenter;
  private boolean tabLoaded = false;
  /**
   * Passed to openComment as the request code.
   */
  private int requestCode = 0x5102;

  @Override public void initToolbar() {

  }

  @Override protected void initArguments(Bundle bundle) {
    // getSerializable returns null when the key is absent, which leaves topTab null.
    topTab = (TopTabBean) bundle.getSerializable("extra_order_list_type");
  }

  @Override protected int getLayoutId() {
    return R.layout.fr_mine_order_list_layout;
  }

  @Override public void initViews() {
    // Both presenters report back to this fragment through the callback interfaces it implements.
    orderPresenter = new OrderListPresenter();
    orderPresenter.attachView(this);

    actionPresenter = new OrderPresenter();
    actionPresenter.attachView(this);
    initRecyclerView();
    // The "all" tab requests page 1 here. onLazyLoad requests page 1 again for any tab with a
    // non-empty name.
    if (topTab != null) {
      if (topTab.getTab().equals("all")) {
        loadOrders("1");
      }
    }
  }

  /**
   * 加载订单列表
   */
  private void loadOrders(String pageIndex) {
    // The page is stored before the request, so the response callbacks know which page they are
    // answering.
    this.pageIndex = pageIndex;
    orderPresenter.loadOrderList(getActivity(), topTab.getTab(), pageIndex);
  }

  @Override public void initListeners() {

    // Pull-to-refresh restarts at page 1, and showOrderList then replaces the whole list.
    mMySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        loadOrders("1");
      }
    });


    orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows without order_info ignore clicks. An is_payable of "1" opens the detail with true,
        // and any other value opens it with false.
        if (orderAdapter.getItem(position).order_info != null) {
          if(orderAdapter.getItem(position).order_info.getIs_payable().equals("1")) {
            PageNavigator.openOrderDetail(getActivity(),
                orderAdapter.getItem(position).order_info.getOrder_id(),true);
          }else {
            PageNavigator.openOrderDetail(getActivity(),
                orderAdapter.getItem(position).order_info.getOrder_id(),false);
          }
        }
      }
    });
  }

  private void initRecyclerView() {
    OrderBtnClick actionListener = new OrderBtnClick();
    LinearLayoutManager layoutManager =
        new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    mRlvOrderList.setLayoutManager(layoutManager);
    orderAdapter =
        new OrderListItemAdapter(getContext(), R.layout.item_order_list, new ArrayList<>(),
            actionListener);
    mRlvOrderList.setAdapter(orderAdapter);
    // Load-more is tied to this RecyclerView. With a preload number of 3, onLoadMoreRequested
    // fires before the user reaches the very last row.
    orderAdapter.setOnLoadMoreListener(this, mRlvOrderList);
    orderAdapter.setLoadMoreView(new CustomLoadMoreView());
    orderAdapter.setPreLoadNumber(3);
  }

  @Override public void initData() {

  }

  /**
   * Runs when the tab first becomes visible. Any tab with a name starts over from page 1.
   */
  @Override protected void onLazyLoad() {
    tabLoaded = true;
    if ((topTab != null && !StringUtils.isEmpty(topTab.getTab()))) {
      loadOrders("1");
    }
  }

  @Override public void showOrderList(OrderListResp resp) {
    mMySwipeRefreshLayout.setRefreshing(false);
    //判断下来加载更多是否允许
    if ((resp.pagination != null
        && resp.pagination.list != null)
        && resp.pagination.list.size() > 0) {//数量大于0的时候
      // parseInt throws NumberFormatException if total is not a plain integer.
      totalCount = Integer.parseInt(resp.pagination.total);
      // Page "1" is a first load or refresh and replaces the rows. A later page is appended.
      if (pageIndex.equals("1")) {
        orderAdapter.setNewData(resp.pagination.list);
      } else {
        orderAdapter.addData(resp.pagination.list);
      }

      orderAdapter.loadMoreComplete();
      // A page shorter than the requested size is the last one. For example, with size "10", 7
      // rows end load-more, but 10 rows keep it open.
      if (resp.pagination.list.size() < StringUtils.toInt(resp.pagination.size)) {
        orderAdapter.loadMoreEnd();
      }
      // For example, 10 rows plus another 10 gives 20. Against a total of 35, the next
      // onLoadMoreRequested asks for another page.
      loadedCount = orderAdapter.getData().size();
    } else {//没有数据
      // An empty first page turns off pull-to-refresh. showError turns it back on.
      // An empty first page shows the empty view, whose button closes the activity. An empty later
      // page ends load-more.
      if(pageIndex.equals("1")){
        mMySwipeRefreshLayout.setEnabled(false);
        orderAdapter.setNewData(resp.pagination.list);
        // A fresh empty view is inflated each time an empty first page arrives.
        emptyView = LayoutInflater.from( getActivity()).inflate(R.layout.view_search_empty, null);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty_pic);
        ivEmpty.setImageDrawable(getResources().getDrawable(R.mipmap.ic_order_list_empty_pic));
        TextView tvTip = emptyView.findViewById(R.id.tv_empty_text);
        tvTip.setText(R.string.mine_order_empty_text_tip);
        SuperTextView stv_refresh= emptyView.findViewById(R.id.stv_refresh);
        stv_refresh.setText(R.string.mine_order_empty_button);
        stv_refresh.setVisibility(View.VISIBLE);
        emptyView.findViewById(R.id.stv_refresh).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            getActivity().finish();
          }
        });

        orderAdapter.setEmptyView(emptyView);
      }else {
        orderAdapter.loadMoreEnd();
      }

    }
  }

  @Override public void showError(String error, int errorCode) {
    // Any error stops the spinner and re-enables pull-to-refresh.
    mMySwipeRefreshLayout.setRefreshing(false);
    mMySwipeRefreshLayout.setEnabled(true);
    // Only a failed later page that was loading rolls back. For example, "3" becomes "2", so the
    // retry offered by loadMoreFail asks for "3" again.
    if (!pageIndex.equals("1") && orderAdapter.isLoading()) {
      pageIndex = StringUtils.toInt(pageIndex) - 1 + "";
      orderAdapter.loadMoreFail();
    }
  }

  @Override public void showRequestLoading() {
    showLoading();
  }

  @Override public void hideRequestLoading() {
    hideLoading();
  }

  @Override public void onLoadMoreRequested() {
    // When loaded rows already reach the total, for example 35 of 35, load-more ends. Otherwise
    // the page goes up by one, for example "2" to "3".
    if (loadedCount >= totalCount) {
      orderAdapter.loadMoreEnd();
    } else {
      pageIndex = StringUtils.toInt(pageIndex) + 1 + "";
      loadOrders(pageIndex);
    }
  }

  /**
   * Of the order action callbacks here, only onOrderReceived does anything, and the rest are
   * empty.
   */
  @Override public void showOrderDetail(OrderDetailResp result) {
  }

  // 各种操作回调：取消，删除等

  @Override public void onOrderReceived() {
    // After a receipt, the list reloads from page 1.
    loadOrders("1");
  }

  @Override public void onBoughtAgain() {

  }

  @Override public void showConfirmCancel(ConfirmCancelBean result) {

  }

  @Override public void showCancelReason(CancelReason result) {

  }

  @Override public void onConfirmCancelled(ConfirmCancelBean result) {

  }

  @Override public void onReceivePostponed() {
  }

  @Override public void onOrderRefused() {

  }

  @Override public void showPayPrepare(PayPrepareBean result) {

  }

  @Override public void onBoughtAgainGoHome() {

  }

  @Override public void onOrderCancelled() {

  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Receives the row buttons forwarded by the adapter. Pay, confirm-receipt and comment act, while
   * buy-again and cancel do nothing.
   */
  class OrderBtnClick implements OrderListItemAdapter.OrderActionListener {

    @Override public void onPay(OrderListItemBean order) {
      PageNavigator.openPay(getActivity(), order.order_info.getOrder_id());
    }

    @Override public void onConfirmReceipt(OrderListItemBean order) {

      // The left button only dismisses the dialog. The right button sends the receipt through
      // actionPresenter before dismissing.
      confirmDialog =
          DialogFactory.createNormalDialog(getActivity(), "", getString(R.string.order_detail_order_receive_message),
              getString(R.string.order_detail_order_receive_btn_left), getString(R.string.order_detail_order_receive_btn_right),
              new View.OnClickListener() {
                @Override public void onClick(View v) {
                  confirmDialog.dismiss();
                }
              }, new View.OnClickListener() {
                @Override public void onClick(View v) {
                  confirmReceipt(order.order_info.getOrder_id());
                  confirmDialog.dismiss();
                }
              });
      confirmDialog.show();
    }

    @Override public void onBuyAgain(OrderListItemBean order) {

    }

    @Override public void onCancel(OrderListItemBean order, int orderPosition) {

    }

    @Override public void onComment(OrderListItemBean order) {
      // The whole row is serialized to a JSON string with fastjson. It is passed together with the
      // merchant name, the order info and requestCode.
      PageNavigator.openComment(getActivity(), order.mcht_info.getName(), order.order_info, JSON.toJSONString(order),requestCode);
    }
  }

  /**
   * Uses actionPresenter, not the list presenter, so the page state is left alone until
   * onOrderReceived reloads page 1.
   */
  private void confirmReceipt(String orderId) {
    actionPresenter.receiveOrder(getActivity(), orderId);
  }
}
