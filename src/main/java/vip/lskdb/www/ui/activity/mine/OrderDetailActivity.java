/*
 * Shows one order's details and lets the user act on it according to the order's detail status
 * code. The order id arrives as an intent extra. initData calls refreshOrder, the presenter
 * answers through showOrderDetail, and bindOrderDetail then redraws the header (updateStatusView),
 * the item and price lists, and the action buttons (updateButtons). Most user actions go to the
 * presenter, and their success callbacks usually call refreshOrder, so the screen is rebuilt from
 * the server's latest state rather than patched locally. Status "10" runs a payment countdown.
 * Status "20" runs a 15-second status poll on an executor and a one-second elapsed-time counter
 * that reaches the UI through a Handler, and onDestroy stops all of these.
 */
package vip.lskdb.www.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.R;
import vip.lskdb.www.mvp.OrderPresenter;
import vip.lskdb.www.mvp.contract.OrderDetailCallback;
import vip.lskdb.www.bean.CancelReason;
import vip.lskdb.www.bean.ConfirmCancelBean;
import vip.lskdb.www.bean.LoopOrderStatusBean;
import vip.lskdb.www.bean.PayPrepareBean;
import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.bean.local.GoHomeBean;
import vip.lskdb.www.bean.response.order.OrderDetailResp;
import vip.lskdb.www.bean.response.order.OrderInfoBean;
import vip.lskdb.www.bean.response.order.OrderListItemBean;
import vip.lskdb.www.bean.response.order.OrderListSkuInfoBean;
import vip.lskdb.www.ui.adapter.AmountPriceAdapter;
import vip.lskdb.www.ui.adapter.OrderSkuAdapter;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.dialog.CustomDialog;
import vip.lskdb.www.utils.CountdownTimer;
import vip.lskdb.www.utils.DateUtils;
import vip.lskdb.www.utils.AppUtils;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.utils.dialog.DialogFactory;
import vip.lskdb.www.view.SuperTextView;
import vip.lskdb.www.widget.UserCancelOrderDialog;

//订单详情
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, OrderDetailCallback {

    // ── UI组件 ──
    @BindView(R.id.detail_click_layout)    RelativeLayout mShowdetailLayout;
    @BindView(R.id.rl_order_header)        RelativeLayout mRlOrderHeader;
    @BindView(R.id.status_tv)             TextView mStatusTV;
    @BindView(R.id.iv_pay_left_icon)      ImageView mIvPayLeftIcon;
    @BindView(R.id.tv_pay_time)           TextView mTvPayTime;
    @BindView(R.id.tv_pay_tip)            TextView mTvPayTip;
    @BindView(R.id.rlv_product_detail)   RecyclerView mRlvProductDetail;
    @BindView(R.id.rlv_price_contain)     RecyclerView mRlvPriceContain;
    @BindView(R.id.tv_total_disp)          TextView mTotalNum;
    @BindView(R.id.detail_status_img)      ImageView mTitleImg;
    @BindView(R.id.iv_left_icon)          ImageView mIvLeftIcon;
    @BindView(R.id.status_title)           TextView mTitleTV;
    @BindView(R.id.dfib_red_packet)         ImageView mDfibRedPacket;
    @BindView(R.id.tv_order_desc)         TextView mTvOrderDesc;
    @BindView(R.id.tv_product_name)        TextView mTvProductName;
    @BindView(R.id.sku_layout)            LinearLayout mSkuLayout;
    @BindView(R.id.rlv_sku_contain)       RecyclerView mSkuContain;
    @BindView(R.id.ll_is_not_pay)          LinearLayout mLlIsNotPay;
    @BindView(R.id.ll_pay_top)            LinearLayout mLlPayTop;
    @BindView(R.id.tv_pay_type)           TextView mTvPayType;
    /**
     * Not registered in initListeners; its only click listener is the refuse handler that
     * updateButtons sets for status "36".
     */
    @BindView(R.id.stv_button_statue_refuse) SuperTextView mRefuseReceive;
    @BindView(R.id.stv_button_provider)    SuperTextView mStvButtonProvider;
    /**
     * initListeners points this at onClick/handleStatusButton, but most updateButtons cases
     * replace that listener with a case-specific one, so which code runs depends on the last bound
     * status.
     */
    @BindView(R.id.stv_button_go_statue)   SuperTextView mStvButtonGoStatue;
    /**
     * Its visibility is never changed in this class; only its text and listener are swapped per
     * status. Status "20" leaves both untouched, so it keeps whatever an earlier binding or
     * initListeners gave it.
     */
    @BindView(R.id.stv_button_go_buy_again) SuperTextView mStvButtonGoBuyAgain;
    /**
     * Starts out routed to onClick's cancelOrder branch; updateButtons replaces the listener for
     * statuses "10", "20", "22"–"30" and "36".
     */
    @BindView(R.id.stv_button_statue_value) SuperTextView mStvButtonStatueValue;
    @BindView(R.id.tv_mark_value)         TextView mTvMarkValue;
    @BindView(R.id.tv_order_code_value)   TextView mTvOrderCodeValue;
    @BindView(R.id.tv_phone_value)        TextView mTvPhoneValue;
    @BindView(R.id.tv_address_value)      TextView mTvAddressValue;
    @BindView(R.id.tv_order_time_value)   TextView mTvOrderTimeValue;
    @BindView(R.id.ll_button_contain)      RelativeLayout mLlButtonContain;
    /**
     * This class only ever makes this icon visible, for several active statuses; it dispatches to
     * onClick's connect_mer branch.
     */
    @BindView(R.id.connect_mer)           ImageView mConnectMerImg;

    // ── 业务数据 ──
    private OrderListItemBean orderListItem;

    // ── MVP & Adapter & Dialog ──
    private OrderPresenter presenter;
    /**
     * Filled with the full sku list of each loaded detail and shown as a horizontal strip.
     */
    private OrderSkuAdapter skuAdapter;
    /**
     * Filled with the order's amount_list rows; the previous rows stay if a later response has
     * none.
     */
    private AmountPriceAdapter priceAdapter;

    /**
     * Payment countdown for status "10". It is cancelled when a later binding has any other
     * status, when it is restarted, and in onDestroy.
     */
    private CountdownTimer countDownTimer;

    // 分享
    private CustomDialog shareDialog;

    // ── 订单数据 ──
    private String orderId;
    /**
     * Set to "20" when the awaiting-acceptance header is drawn; no other status writes it.
     */
    private String currentStatus;           // 当前订单状态码
    /**
     * Alias of orderDetail.order_info taken in bindOrderDetail; it stays null until the first
     * detail is bound, which showCallMerDialog and handleStatusButton check before acting.
     */
    private OrderInfoBean orderInfo;

    // ── 独立轮询 ──
    private ScheduledExecutorService statusExecutor; // 订单状态轮询（15s间隔）

    /**
     * Chooses which presenter call the cancel-reason dialog's confirm makes. The "36" refuse
     * button sets it true and the plain cancel listeners set it false; onClick's own cancel branch
     * leaves it as it was.
     */
    private boolean isRefuseMode;

    /**
     * Shown when the payment countdown reaches zero; it cannot be closed, and its button finishes
     * the activity.
     */
    private CustomDialog timeoutDialog;
    private CustomDialog receiveDialog;
    /**
     * Acknowledgement shown when polling sees the merchant has taken the order; confirming it
     * refreshes the detail.
     */
    private CustomDialog merReceiveDialog;
    /**
     * Postpone-receipt confirmation; it is dismissed in onReceivePostponed after the presenter
     * succeeds, not by its confirm click.
     */
    private CustomDialog confirmDelayDialog;
    private CustomDialog callMerDialog;        //呼叫商家

    /**
     * Request code passed to each openComment call. onActivityResult does not branch on it; the
     * refresh after commenting comes from the COMMENT_SUCCESS event.
     */
    private int commentRequestCode = 20481;

    /**
     * Rebuilt on every showCancelReason call so it reflects the current detail status and the
     * reasons just loaded.
     */
    private UserCancelOrderDialog cancelReasonDialog;

    /**
     * Last order detail bound from the presenter. It is null before the first load, and most click
     * handlers and dialogs read it directly.
     */
    private OrderDetailResp orderDetail;

    /**
     * Dialog for accepting a merchant's cancellation (status "82"); it is dismissed in
     * onConfirmCancelled when still showing.
     */
    private CustomDialog agreeCancelDialog;
    /**
     * Dialog for confirming the user's own cancellation request (status "92"); it is dismissed in
     * showConfirmCancel.
     */
    private CustomDialog cancelApplyDialog;
    private CustomDialog goHomeDialog;

    /**
     * Elapsed seconds while waiting for acceptance. It is seeded from collect_time and then
     * increased by one per timerHandler tick.
     */
    private long countdownSeconds = 0;
    /**
     * Despite its name this Timer does not contact the server; it only posts one-second ticks to
     * timerHandler.
     */
    private Timer pollTimer;

    /**
     * Only the order id extra is read back by this class; the pay flag is written under its own
     * key alongside it.
     */
    public static void start(Context context, String orderId, boolean isOrderPay) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("extra_order_id", orderId);
        intent.putExtra("extra_is_order_pay", isOrderPay);
        context.startActivity(intent);
    }

    /**
     * 初始化UI控件
     */
    @Override
    public void initViews() {
        setTitle(getString(R.string.order_detail_title));
        // 初始化MVP
        presenter = new OrderPresenter();
        // The view must be attached before any presenter call, because every request below reports
        // back through this activity's callbacks.
        presenter.attachView(this);
        // initData checks this id; if it is missing, no request is ever made.
        orderId = getIntent().getStringExtra("extra_order_id");
        // The three list and dialog set-ups only create empty adapters and listeners, so no order
        // data is needed yet.
        initSkuList();
        initPriceList();
        initShareDialog();
    }


    /**
     * 初始化分享对话框
     */
    private void initShareDialog() {
        // The share button reads orderDetail.share_info on click. The red-packet icon that opens
        // this dialog is shown only after a detail with sharing enabled has been bound.
        shareDialog = DialogFactory.createRedPacketDialog(
                this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialog.dismiss();
                        PageNavigator.openShareTable2(OrderDetailActivity.this, orderDetail.share_info);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialog.dismiss();
                    }
                }

        );
    }

    /**
     * 初始化sku数据
     */
    private void initSkuList() {
        // Horizontal so the item images of a multi-item order sit in one row; tapping the
        // surrounding layout opens the full list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        skuAdapter = new OrderSkuAdapter(R.layout.item_order_list_child, new ArrayList<>());
        mSkuContain.setAdapter(skuAdapter);
        mSkuContain.setLayoutManager(layoutManager);
        mSkuContain.setHasFixedSize(true);
        // The strip's parent layout gets the click, so onClick's sku_layout branch handles taps
        // anywhere on the row.
        mSkuLayout.setOnClickListener(this);
    }

    /**
     * 初始化价格数据
     */
    private void initPriceList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        priceAdapter = new AmountPriceAdapter(R.layout.item_order_detail_price, new ArrayList<>());
        mRlvPriceContain.setHasFixedSize(true);
        // Nested scrolling is off so the price rows scroll with the page instead of inside their
        // own region.
        mRlvPriceContain.setNestedScrollingEnabled(false);
        layoutManager.setSmoothScrollbarEnabled(true);
        // Auto-measure lets the vertical list take its content height inside the scrolling parent.
        layoutManager.setAutoMeasureEnabled(true);
        mRlvPriceContain.setLayoutManager(layoutManager);
        mRlvPriceContain.setAdapter(priceAdapter);
    }

    /**
     * 初始化监听
     */
    @Override
    public void initListeners() {
        // These shared listeners route to onClick; updateButtons later overrides several of them
        // per status.
        mStvButtonGoStatue.setOnClickListener(this);
        mStvButtonGoBuyAgain.setOnClickListener(this);
        mStvButtonStatueValue.setOnClickListener(this);
        mStvButtonProvider.setOnClickListener(this);
        mDfibRedPacket.setOnClickListener(this);
        mShowdetailLayout.setOnClickListener(this);
        mConnectMerImg.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // With an empty id nothing loads, so the layout stays in its initial state.
        if (!StringUtils.isEmpty(orderId)) {
            refreshOrder();
        }
    }

    /**
     * 刷新
     */
    @Override
    protected void onRetry() {
        // Same request as refreshOrder, triggered by the base class's retry action.
        presenter.loadOrderDetail(this, orderId);
    }

    /**
     * 内容视图Id
     *
     * @return
     */
    @Override
    protected int getLayoutId() {
        return R.layout.ac_order_detail_layout;
    }

    // ═══════════════ OrderDetailCallback 实现 ═══════════════

    @Override
    public void showError(String msg, int code) {
        // The error code is ignored; only the message is toasted.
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

    // ── 订单详情 ────────────────────────────────
    @Override
    public void showOrderDetail(OrderDetailResp data) {
        // Every successful load, whether initial, after an action, or after an event, ends here
        // and rebinds the whole screen.
        bindOrderDetail(data);
    }

    @Override
    public void onOrderCancelled() {
        // Cancelling changes the status, so a reload redraws the header and buttons for the new
        // state.
        refreshOrder();
    }

    @Override
    public void onOrderReceived() {
        refreshOrder();
        // Opens the review page straight after receipt, using the detail held at this moment and
        // an empty string where the "40" button passes the sku image JSON.
        PageNavigator.openComment(this,
                orderDetail.mcht_info.getName(), orderDetail.order_info, "", commentRequestCode);
    }

    @Override
    public void onBoughtAgain() {
        // Successful re-order opens the shopping cart with the "own" argument.
        PageNavigator.openShopCart(this, "own");
    }

    @Override
    public void showConfirmCancel(ConfirmCancelBean bean) {
        // The apply dialog is created only when the "92" button is tapped, hence the null check
        // before dismissing it.
        if (cancelApplyDialog != null)cancelApplyDialog.dismiss();
        refreshOrder();
    }

    @Override
    public void showCancelReason(CancelReason reason) {
        // The dialog gets the current detail status plus the loaded reasons. Its confirm passes
        // the chosen memo to cancelOrderWithReason in refuse mode (status "36" refuse) or to
        // cancelOrder otherwise.
        cancelReasonDialog = new UserCancelOrderDialog(this,
                orderDetail.order_info.getDetail_status(),
                reason, new UserCancelOrderDialog.CancelReasonListener() {
            @Override
            public void onConfirm(String memo) {
                cancelReasonDialog.dismiss();
                if (isRefuseMode) {
                    presenter.cancelOrderWithReason(OrderDetailActivity.this, orderId, memo);
                } else {
                    presenter.cancelOrder(OrderDetailActivity.this, orderId, memo);
                }
            }

            @Override
            public void onCancel() {
                cancelReasonDialog.dismiss();
            }
        });
        // The window is stretched to screen width and pinned to the bottom so the reasons appear
        // as a bottom sheet; the attributes are changed before show().
        Window dialogWindow = cancelReasonDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.gravity = Gravity.BOTTOM;

        dialogWindow.setAttributes(lp);
        cancelReasonDialog.show();
    }

    @Override
    public void onConfirmCancelled(ConfirmCancelBean bean) {
        // Dismissed only if still visible, since the user may have closed it while the request was
        // running.
        if (agreeCancelDialog!= null && agreeCancelDialog.isShowing())agreeCancelDialog.dismiss();
        refreshOrder();
    }

    @Override
    public void onReceivePostponed() {
        if (confirmDelayDialog != null && confirmDelayDialog.isShowing()) {
            confirmDelayDialog.dismiss();
        }
        // Success toast before reloading so the user sees confirmation while the new receipt
        // deadline loads.
        ToastUtils.showCustomIconToast(this, R.drawable.ic_order_success, getString(R.string.post_pone_ok));
        refreshOrder();
    }

    @Override
    public void onOrderRefused() {
        refreshOrder();
    }

    // ── 订单状态 ────────────────────────────────

    /**
     * 处理轮询到的订单状态
     * @param bean
     */
    @Override
    public void showPayPrepare(PayPrepareBean bean) {
        // Handles each poll result by reading only the first list entry. "20" returns early, so
        // polling goes on. "912" shows the not-accepted dialog. "22", "24", "26", "30" and "36"
        // stop the elapsed timer and show the accepted dialog. Any other status gets no dialog. In
        // every case except "20" polling then stops; an empty list changes nothing.
        if (bean.list != null && bean.list.size() > 0) {
            LoopOrderStatusBean loopOrderStatus = bean.list.get(0);
            // An entry without a detail status is ignored and polling continues.
            if (loopOrderStatus == null || TextUtils.isEmpty(bean.list.get(0).detail_status)) {
                return;
            }
            // Still awaiting acceptance, so keep polling and leave the UI alone.
            if (loopOrderStatus.detail_status.equals("20")) {
                return;
            }
            // The merchant did not take the order; the user is offered a way home or a re-order.
            if (loopOrderStatus.detail_status.equals("912")) {
                showGoHomeDialog(loopOrderStatus);
            } else if (loopOrderStatus.detail_status.equals("22") || loopOrderStatus.detail_status.equals("24")||loopOrderStatus.detail_status.equals("26") ||  loopOrderStatus.detail_status.equals("30") || loopOrderStatus.detail_status.equals("36")) {
                //停止计时
                pollTimer.cancel();
                // The page is not reloaded here; the dialog's confirm button triggers the refresh.
                showMerReceiveDialog();
            }
            // One terminal or advanced status is enough; polling is shut down and only restarts if
            // a later binding shows status "20" again.
            setStatusPolling(false);
        }
    }

    /**
     * The first button returns home on tab 1 and closes this page. The second re-orders through
     * the presenter using the order id from the poll result rather than the field.
     */
    private void showGoHomeDialog(LoopOrderStatusBean loopOrderStatus) {
        goHomeDialog = DialogFactory.createNotReceiveOrderDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoHomeBean goHomeBean = new GoHomeBean();
                goHomeBean.tab = 1;
                AppUtils.goHome(OrderDetailActivity.this, goHomeBean);
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.buyAgainAndNavigate(OrderDetailActivity.this, loopOrderStatus.order_id);
            }
        });
        goHomeDialog.show();
    }


    private void showMerReceiveDialog() {
        merReceiveDialog = DialogFactory.createReceiveOrderDialog(this, getResources().getString(R.string.mer_receive_order), R.mipmap.ic_mer_receive_order, getResources().getString(R.string.have_known), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloading rebinds the screen with the accepted status, which replaces the
                // awaiting-acceptance header and buttons.
                refreshOrder();
                merReceiveDialog.dismiss();
            }
        });
        merReceiveDialog.show();
    }

    @Override
    public void onBoughtAgainGoHome() {
        // Home navigation lands on tab 3 and asks it to refresh.
        GoHomeBean bean = new GoHomeBean();
        bean.tab = 3;
        bean.needRefresh = true;
        AppUtils.goHome(this, bean);
    }

    /**
     * Rebinds the whole screen from one response, in order: header, merchant name, item strip,
     * price rows, timers, buttons, text fields, share icon. orderListItem is recreated each time,
     * so the comment payload only holds the latest items.
     */
    private void bindOrderDetail(OrderDetailResp item) {
        orderDetail = item;
        orderListItem = new OrderListItemBean();
        // The header is only redrawn when status info is present, even though updateStatusView
        // itself reads other fields of order_info.
        if (orderDetail.order_info.order_status_info != null) {
            updateStatusView(orderDetail.order_info);//刷新订单状态
        }
        if (orderDetail.mcht_info != null) {
            mTvProductName.setText(orderDetail.mcht_info.getName());//商家名字
        }
        if (orderDetail.sku_list != null && orderDetail.sku_list.size() > 0) {
            // The copy keeps only image URLs and is serialized as the comment page payload; the
            // adapter gets the original beans. An empty list leaves both the strip and the payload
            // as before.
            orderListItem.sku_list = copySkuList(orderDetail.sku_list);
            skuAdapter.setNewData(orderDetail.sku_list);//商品列表
        }
        if (orderDetail.amount_list != null && orderDetail.amount_list.size() > 0) {
            priceAdapter.setNewData(orderDetail.amount_list);//商品价格列表
        }
        // Leaving status "10", for example a refresh after paying that returns "20", stops the
        // payment countdown so it cannot later fire the timeout dialog.
        if(!orderDetail.order_info.getDetail_status().equals("10") && countDownTimer != null) {
            countDownTimer.cancel();
        }
        if(orderDetail.order_info.getDetail_status().equals("20")) {
            //待接单，开始计时
            startTimer();
        }
        //绑定按钮状态
        updateButtons(orderDetail.order_info);
        //订单详情
        if (orderDetail.order_info != null) {
            // Saved so showCallMerDialog and handleStatusButton can tell whether a detail has been
            // bound.
            orderInfo = orderDetail.order_info;
            mTotalNum.setText(orderInfo.getTotal_num_text());
            mTvPayType.setText(orderDetail.order_info.getPay_method_text());
            mTvMarkValue.setText(orderDetail.order_info.getMemo());
            mTvOrderCodeValue.setText(orderDetail.order_info.getOrder_id());
            mTvPhoneValue.setText(orderDetail.order_info.getRecv_mobile());
            mTvAddressValue.setText(orderDetail.order_info.getRecv_address());
            mTvOrderTimeValue.setText(orderDetail.order_info.getCreated_at_text());
        }
        // 分享
        if (orderDetail.share_info != null && orderDetail.share_info.is_share.equals("1")) {
            mDfibRedPacket.setVisibility(View.VISIBLE);
        } else {
            mDfibRedPacket.setVisibility(View.GONE);
        }

    }


    /**
     * 根据订单状态绑定按钮
     *
     * @param orderInfo
     */
    private void updateButtons(OrderInfoBean orderInfo) {
        // Sets visibility, text and click listener of the action buttons per detail status,
        // replacing the shared listeners from initListeners. A button a case does not touch keeps
        // its state from the previous binding, and a status not listed here leaves every button as
        // it was.
        switch (orderInfo.getDetail_status()) {
            case "10"://待支付
                // Awaiting payment: cancel, continue paying, and re-order are offered.
                mStvButtonStatueValue.setVisibility(View.VISIBLE);
                mRefuseReceive.setVisibility(View.GONE);
                mStvButtonProvider.setVisibility(View.GONE);
                mStvButtonStatueValue.setText(getString(R.string.mine_order_list_is_cancel_button));
                // isRefuseMode is cleared first so the reason dialog sends a plain cancellation.
                mStvButtonStatueValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isRefuseMode = false;
                        cancelOrder();       //取消订单
                    }
                });
                mStvButtonGoBuyAgain.setText(R.string.mine_order_list_is_payable_button);
                mStvButtonGoBuyAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Payment resumes on the pay page for the same order id.
                        PageNavigator.openPay(OrderDetailActivity.this, orderId);    //继续支付
                    }
                });
                mStvButtonGoStatue.setVisibility(View.VISIBLE);
                mStvButtonGoStatue.setText(R.string.order_detail_order_receive_btn_again);
                mStvButtonGoStatue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buyAgain();     //再来一单
                    }
                });
                break;
            // Awaiting acceptance: only cancel and contact-merchant are shown here, while the
            // go-buy-again button is left untouched.
            case "20"://待接单
                mConnectMerImg.setVisibility(View.VISIBLE);
                mStvButtonStatueValue.setVisibility(View.VISIBLE);
                mRefuseReceive.setVisibility(View.GONE);
                mStvButtonProvider.setVisibility(View.GONE);
                mStvButtonGoStatue.setVisibility(View.GONE);

                mStvButtonStatueValue.setText(getString(R.string.mine_order_list_is_cancel_button));
                mStvButtonStatueValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isRefuseMode = false;
                        cancelOrder();       //取消订单
                    }
                });

                break;
            // Accepted, picking, and delivering statuses share one set: confirm receipt, re-order,
            // and cancel when the user may still revoke.
            case "22":
            case "24":
            case "26":
            case "30":
                mConnectMerImg.setVisibility(View.VISIBLE);
                mStvButtonGoBuyAgain.setText(R.string.mine_order_list_is_receipt_button);
                mStvButtonGoStatue.setVisibility(View.VISIBLE);
                // Cancel is shown only for an is_user_revoke of exactly "0"; empty or any other
                // value hides it.
                if (!TextUtils.isEmpty(orderInfo.getIs_user_revoke()) && orderInfo.getIs_user_revoke().equals("0")) {
                    mStvButtonStatueValue.setVisibility(View.VISIBLE);
                } else {
                    mStvButtonStatueValue.setVisibility(View.GONE);
                }
                mRefuseReceive.setVisibility(View.GONE);
                mStvButtonProvider.setVisibility(View.GONE);

                mStvButtonGoBuyAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showReceiveDialog();      //确认收货
                    }
                });

                mStvButtonGoStatue.setText(R.string.order_detail_order_receive_btn_again);
                mStvButtonGoStatue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buyAgain();     //再来一单
                    }
                });

                mStvButtonStatueValue.setText(getString(R.string.mine_order_list_is_cancel_button));
                mStvButtonStatueValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isRefuseMode = false;
                        cancelOrder();          //取消订单
                    }
                });
                break;
            // Delivered: receipt, re-order, postpone receipt, and refuse are all offered.
            case "36":
                mConnectMerImg.setVisibility(View.VISIBLE);
                mStvButtonGoStatue.setVisibility(View.VISIBLE);
                mStvButtonStatueValue.setVisibility(View.VISIBLE);
                mRefuseReceive.setVisibility(View.VISIBLE);
                mStvButtonProvider.setVisibility(View.GONE);
                mStvButtonGoBuyAgain.setText(R.string.mine_order_list_is_receipt_button);

                mStvButtonGoBuyAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showReceiveDialog();    //确认收货
                    }
                });

                mStvButtonGoStatue.setText(R.string.order_detail_order_receive_btn_again);
                mStvButtonGoStatue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buyAgain();     //再来一单
                    }
                });
                mStvButtonStatueValue.setText(R.string.postpone_receive);
                mStvButtonStatueValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDelayDialog();      //延长收货
                    }
                });
                mRefuseReceive.setText(R.string.refuse_receive);
                mRefuseReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //拒收订单
                        isRefuseMode = true;
                        cancelOrder();
                    }
                });
                mConnectMerImg.setVisibility(View.VISIBLE);
                mRefuseReceive.setVisibility(View.VISIBLE);
                break;
            // Finished or cancelled statuses offer only re-order, on the main button.
            case "50":
            case "54":
            case "920":
            case "922":
            case "41":
            case "910":
            case "911":
            case "912":
                mStvButtonStatueValue.setVisibility(View.GONE);
                mRefuseReceive.setVisibility(View.GONE);
                mStvButtonProvider.setVisibility(View.GONE);
                mStvButtonGoStatue.setVisibility(View.GONE);

                mStvButtonGoBuyAgain.setText(R.string.order_detail_order_receive_btn_again);
                mStvButtonGoBuyAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buyAgain();      //再来一单
                    }
                });
                break;
            // Awaiting review: the main button opens the comment page with the image-only sku JSON
            // built in bindOrderDetail.
            case "40"://待评价
                mStvButtonProvider.setVisibility(View.GONE);
                mRefuseReceive.setVisibility(View.GONE);
                mStvButtonStatueValue.setVisibility(View.GONE);
                mStvButtonGoBuyAgain.setText(R.string.mine_order_list_is_comment_button);
                mStvButtonGoBuyAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageNavigator.openComment(OrderDetailActivity.this, orderDetail.mcht_info.getName(), orderDetail.order_info, JSON.toJSONString(orderListItem), commentRequestCode);
                    }
                });
                mStvButtonGoStatue.setVisibility(View.VISIBLE);
                mStvButtonGoStatue.setText(R.string.order_detail_order_receive_btn_again);
                mStvButtonGoStatue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buyAgain();     //再来一单
                    }
                });
                break;
            // The user has asked to cancel and awaits confirmation; the confirm button shows only
            // for an is_user_do_revoke of "0".
            case "92":
                mConnectMerImg.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(orderInfo.getIs_user_do_revoke()) && orderInfo.getIs_user_do_revoke().equals("0")) {
                    mStvButtonGoStatue.setVisibility(View.VISIBLE);
                } else {
                    mStvButtonGoStatue.setVisibility(View.GONE);
                }

                mStvButtonStatueValue.setVisibility(View.GONE);
                mRefuseReceive.setVisibility(View.GONE);
                mStvButtonProvider.setVisibility(View.GONE);
                // Text and listener are set even when the button is hidden, so a later visibility
                // change needs no rebinding.
                mStvButtonGoStatue.setText(R.string.cancel_confirm);
                mStvButtonGoStatue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCancelApplyDialog();
                    }
                });
                break;
            // The merchant asked to cancel; the user can agree through a confirmation dialog.
            case "82":
                mConnectMerImg.setVisibility(View.VISIBLE);
                mStvButtonGoStatue.setVisibility(View.VISIBLE);
                mStvButtonStatueValue.setVisibility(View.GONE);
                mRefuseReceive.setVisibility(View.GONE);
                mStvButtonProvider.setVisibility(View.GONE);
                mStvButtonGoStatue.setText(R.string.agree_cancel);
                mStvButtonGoStatue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAgreeCancelDialog();
                    }
                });
                break;
            // After a merchant cancellation the user may complain. An empty is_complaint leaves
            // the button's visibility as the previous binding set it.
            case "820":
            case "821":
                if (!TextUtils.isEmpty(orderInfo.getIs_complaint())) {
                    if (orderInfo.getIs_complaint().equals("0")) {
                        mStvButtonGoStatue.setVisibility(View.VISIBLE);
                    } else {
                        mStvButtonGoStatue.setVisibility(View.GONE);
                    }
                }

                mStvButtonStatueValue.setVisibility(View.GONE);
                mRefuseReceive.setVisibility(View.GONE);
                mStvButtonProvider.setVisibility(View.GONE);
                mStvButtonGoStatue.setText(R.string.complaint_mer);
                mStvButtonGoStatue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The complaint page needs the merchant name; without it the tap does
                        // nothing.
                        if (orderDetail.mcht_info != null && !TextUtils.isEmpty(orderDetail.mcht_info.getName())) {
                            PageNavigator.openComplaintMer(OrderDetailActivity.this, orderId, orderDetail.mcht_info.getName());
                        }
                    }
                });
                break;
        }
    }

    /**
     * 是否延长收货
     */
    private void showDelayDialog() {
        // Confirm requests the postponement but leaves the dialog open; onReceivePostponed closes
        // it and refreshes after success.
        confirmDelayDialog = DialogFactory.createOrderStatusDialog(this, getResources().getString(R.string.confirm_delay), getResources().getString(R.string.cancel), getResources().getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.postponeReceive(OrderDetailActivity.this, orderId);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelayDialog.dismiss();
            }
        });
        confirmDelayDialog.show();
    }

    /**
     * 同意取消弹窗
     */
    private void showAgreeCancelDialog() {
        // The left button is labelled as a call, so it swaps this dialog for the call-merchant
        // dialog. The right one agrees and waits for onConfirmCancelled to close the dialog.
        agreeCancelDialog = DialogFactory.createOrderStatusDialog(this, getResources().getString(R.string.agree_mer_cancel), getResources().getString(R.string.mine_order_list_call_button), getResources().getString(R.string.agree), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.confirmCancel(OrderDetailActivity.this, orderId);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallMerDialog();
                agreeCancelDialog.dismiss();
            }
        });
        agreeCancelDialog.show();
    }

    /**
     * 取消申请Dialog
     */
    private void showCancelApplyDialog() {
        cancelApplyDialog = DialogFactory.createOrderStatusDialog(this, getResources().getString(R.string.cancel_apply), getResources().getString(R.string.cancel), getResources().getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming loads the cancel confirmation; showConfirmCancel then dismisses this
                // dialog and reloads.
                presenter.loadCancelConfirm(OrderDetailActivity.this, orderId);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelApplyDialog.dismiss();
            }
        });
        cancelApplyDialog.show();
    }

    /**
     * 拷贝
     *
     * @param list
     * @return
     */
    private List<OrderListSkuInfoBean> copySkuList(List<OrderListSkuInfoBean> list) {
        // Shallow projection: for example, three item beans give three new beans that carry only
        // img_url, with every other field left at its default.
        List<OrderListSkuInfoBean> skuList = new ArrayList<>();
        for (OrderListSkuInfoBean bean : list) {
            OrderListSkuInfoBean sku = new OrderListSkuInfoBean();
            sku.setImg_url(bean.getImg_url());
            skuList.add(sku);
        }
        return skuList;
    }


    /**
     * 根据订单状态绑定布局相关信息
     *
     * @param orderInfo
     */
    private void updateStatusView(OrderInfoBean orderInfo) {
        // Draws the header background, icon, title, and subtitle for each detail status. Only "10"
        // starts the payment countdown and only "20" starts polling; statuses not listed leave the
        // header as it was.
        switch (orderInfo.getDetail_status()) {
            case "10"://待支付
                mShowdetailLayout.setBackgroundResource(R.drawable.or_detail_wait_confirm);
                mTitleImg.setImageResource(R.mipmap.ic_time_down);
                mStatusTV.setText(R.string.order_detail_top_pay_tip);
                mStatusTV.setVisibility(View.VISIBLE);
                mTitleTV.setVisibility(View.VISIBLE);
                // The countdown drives mTitleTV every second until it finishes or is cancelled.
                startPayCountdown(orderInfo);
                break;
            case "20"://待接单
                currentStatus = "20";
                mShowdetailLayout.setBackgroundResource(R.drawable.or_detail_wait_confirm);
                mTitleImg.setImageResource(R.mipmap.ic_time_down);
                if (!TextUtils.isEmpty(orderInfo.getCollect_time())) {
                    // collect_time is read as whole elapsed seconds; for example "125" is shown
                    // formatted, and one second later the handler shows 126. A non-numeric value
                    // throws NumberFormatException.
                    countdownSeconds = Long.parseLong(orderInfo.getCollect_time());
                    mTitleTV.setText(DateUtils.formatDuration(countdownSeconds));
                }
                mTitleTV.setVisibility(View.VISIBLE);
                mStatusTV.setVisibility(View.VISIBLE);
                mStatusTV.setText(R.string.wait_mer_receive_order);
                // Starts the 15-second poll unless one is already running.
                setStatusPolling(true);
                break;
            case "22"://商家已接单
                mShowdetailLayout.setBackgroundResource(R.drawable.or_detail_wait_confirm);
                mTitleImg.setImageResource(R.mipmap.ic_order_received);
                mTitleTV.setVisibility(View.VISIBLE);
                mStatusTV.setVisibility(View.VISIBLE);
                mTitleTV.setText(R.string.mer_receive_order);
                // arrive_at is shown as given by the server; if it is empty the subtitle keeps its
                // previous text.
                if (!TextUtils.isEmpty(orderInfo.getArrive_at())) {
                    mStatusTV.setText(orderInfo.getArrive_at());
                }
                break;
            case "24":
                mShowdetailLayout.setBackgroundResource(R.drawable.or_detail_wait_confirm);
                mTitleImg.setImageResource(R.mipmap.ic_pick_pro);
                mTitleTV.setVisibility(View.VISIBLE);
                mStatusTV.setVisibility(View.VISIBLE);
                mTitleTV.setText(R.string.picking_goods);
                if (!TextUtils.isEmpty(orderInfo.getArrive_at())) {
                    mStatusTV.setText(orderInfo.getArrive_at());
                }
                break;
            case "36"://已送达
                mShowdetailLayout.setBackgroundResource(R.drawable.or_detail_wait_confirm);
                mTitleImg.setImageResource(R.mipmap.ic_deliveried);
                mTitleTV.setVisibility(View.VISIBLE);
                mStatusTV.setVisibility(View.VISIBLE);
                mTitleTV.setText(R.string.already_delivery);
                if (!TextUtils.isEmpty(orderInfo.getMcht_recv_time())) {
                    // The parsed mcht_recv_time minus one is formatted as days and hours and
                    // followed by the auto-confirm suffix; for example 50 becomes
                    // formatDaysHours(49).
                    mStatusTV.setText(DateUtils.formatDaysHours(Long.parseLong(orderInfo.getMcht_recv_time()) - 1) + "后确认收货");
                }
                break;
            case "30":
                mShowdetailLayout.setBackgroundResource(R.drawable.or_detail_wait_confirm);
                mTitleImg.setImageResource(R.mipmap.ic_delivery);
                mTitleTV.setVisibility(View.VISIBLE);
                mStatusTV.setVisibility(View.VISIBLE);
                mTitleTV.setText(R.string.delivering);
                if (!TextUtils.isEmpty(orderInfo.getArrive_at())) {
                    mStatusTV.setText(orderInfo.getArrive_at());
                }
                break;
            case "26":
                mShowdetailLayout.setBackgroundResource(R.drawable.or_detail_wait_confirm);
                mTitleImg.setImageResource(R.mipmap.ic_delivery);
                mTitleTV.setVisibility(View.VISIBLE);
                mStatusTV.setVisibility(View.VISIBLE);
                mTitleTV.setText(R.string.delivering_goods);
                if (!TextUtils.isEmpty(orderInfo.getArrive_at())) {
                    mStatusTV.setText(orderInfo.getArrive_at());
                }
                break;
            // Cancelled-type statuses share the cancelled header with no subtitle; "912" differs
            // only in adding a reason.
            case "920":
            case "922":
            case "820":
            case "821":
            case "41":
            case "910":
            case "911":
                mShowdetailLayout.setBackgroundResource(R.drawable.order_detail_not_receive_order);
                mTitleImg.setImageResource(R.mipmap.ic_order_cancel);
                mTitleTV.setVisibility(View.VISIBLE);
                mStatusTV.setVisibility(View.GONE);
                mTitleTV.setText(R.string.order_canceled);
                break;
            case "912"://商家未接单
                mShowdetailLayout.setBackgroundResource(R.drawable.order_detail_not_receive_order);
                mTitleImg.setImageResource(R.mipmap.ic_order_cancel);
                mTitleTV.setVisibility(View.VISIBLE);
                mStatusTV.setVisibility(View.VISIBLE);
                mTitleTV.setText(R.string.mer_not_receive_order);
                // The merchant's reason is prefixed with the reason label; with no reason the
                // subtitle keeps its previous text.
                if (!TextUtils.isEmpty(orderInfo.getMcht_cancel_text())) {
                    mStatusTV.setText("原因：" + orderInfo.getMcht_cancel_text());
                }
                break;
            case "40": //待评价
                mShowdetailLayout.setBackgroundResource(R.drawable.or_detail_wait_confirm);
                mTitleImg.setImageResource(R.mipmap.ic_wait_comment);
                mTitleTV.setVisibility(View.VISIBLE);
                mStatusTV.setVisibility(View.GONE);
                mTitleTV.setText(R.string.wait_comment);
                break;
            case "54":
            case "50":
                mShowdetailLayout.setBackgroundResource(R.drawable.or_detail_wait_confirm);
                mTitleImg.setImageResource(R.mipmap.ic_comment);
                mTitleTV.setVisibility(View.VISIBLE);
                mStatusTV.setVisibility(View.GONE);
                // Repeats the visibility call above; it has no further effect.
                mTitleTV.setVisibility(View.VISIBLE);
                mTitleTV.setText(R.string.has_comment);
                break;
            case "92":
                mShowdetailLayout.setBackgroundResource(R.drawable.order_detail_cannot_order);
                mTitleImg.setImageResource(R.mipmap.ic_order_cancel);
                mTitleTV.setVisibility(View.VISIBLE);
                mStatusTV.setVisibility(View.VISIBLE);
                mTitleTV.setText(R.string.cancel_wait_confirm);
                // The user's own cancel text is shown as the reason while the cancellation awaits
                // confirmation.
                if (!TextUtils.isEmpty(orderInfo.getUser_cancel_text())) {
                    mStatusTV.setText("原因：" + orderInfo.getUser_cancel_text());
                }
                break;
            case "82":
                mShowdetailLayout.setBackgroundResource(R.drawable.order_detail_cannot_order);
                mTitleImg.setImageResource(R.mipmap.ic_order_cancel);
                mTitleTV.setVisibility(View.VISIBLE);
                mStatusTV.setVisibility(View.VISIBLE);
                mTitleTV.setText(R.string.mer_not_receive_confirm);
                // The merchant's refusal text is shown while the user decides whether to agree to
                // the cancellation.
                if (!TextUtils.isEmpty(orderInfo.getMcht_refusal_text())) {
                    mStatusTV.setText("原因：" + orderInfo.getMcht_refusal_text());
                }
                break;
        }
    }


    /**
     * 轮询
     *
     * @param isRunning
     */
    private void setStatusPolling(boolean isRunning) {
        // Starts or stops the 15-second status poll. Starting creates the executor only when none
        // exists, so repeated rebinds in status "20" never stack schedules. Stopping shuts it down
        // and clears the field so a later start can create a new one.
        if (isRunning) {
            Runnable action = new Runnable() {
                @Override
                public void run() {
                    // Runs on the executor's background thread, so preparePayment is invoked off
                    // the main thread; its result comes back through showPayPrepare.
                    presenter.preparePayment(OrderDetailActivity.this, orderId);
                }
            };
            if (statusExecutor == null) {
                statusExecutor = Executors.newSingleThreadScheduledExecutor();
                // Initial delay 0 means the first poll runs at once, then every 15000 ms.
                statusExecutor.scheduleAtFixedRate(action, 0, 15 * 1000, TimeUnit.MILLISECONDS);
            }
        } else {
            if (statusExecutor != null) {
                // shutdown() stops further periodic runs but lets a poll already in progress
                // finish.
                statusExecutor.shutdown();
                statusExecutor = null;
            }
        }
    }

    /**
     * Created on the main thread, so ticks sent from the Timer thread are handled where views may
     * be touched.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The counter advances on every tick, but the title changes only while the
                    // bound order is still in status "20".
                    countdownSeconds++;
                    if (!TextUtils.isEmpty(DateUtils.formatDuration(countdownSeconds)) && mTitleTV != null) {
                        if (orderDetail.order_info != null && !TextUtils.isEmpty(orderDetail.order_info.getDetail_status()) && orderDetail.order_info.getDetail_status().equals("20")) {
                            mTitleTV.setText(DateUtils.formatDuration(countdownSeconds));
                        }
                    }
                    break;
                default:
                    break;
            }
            // Message what=1 is the only tick type; other values just fall through to the default
            // handling.
            super.handleMessage(msg);
        }
    };

    /**
     * Cancels any earlier timer before making a new one, so refreshes in status "20" never run two
     * counters at once. The first tick comes after 1000 ms, then one every 1000 ms.
     */
    private void startTimer() {
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        pollTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                // The TimerTask runs on the Timer's own thread, so it only posts a message and
                // never touches views itself.
                timerHandler.sendMessage(message);
            }
        };
        pollTimer.schedule(timerTask, 1000, 1000);
    }

    private void startPayCountdown(OrderInfoBean orderInfo) {
        // The remaining payment time is read as whole seconds. Zero shows "00:00" first, but a
        // zero-length countdown is still created and started.
        int timerSeconds=StringUtils.toInt(orderInfo.getTimer());
        if (timerSeconds==0) {
            mTitleTV.setText("00:00");
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // For example "900" gives 900000 ms with 1000 ms ticks; a tick at 899500 ms left shows
        // formatSeconds(899).
        countDownTimer = new CountdownTimer(timerSeconds * 1000 , 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTitleTV.setText(DateUtils.formatSeconds((int) (millisUntilFinished / 1000)));
            }
            @Override
            public void onFinish() {
                // On expiry the user gets a dialog that cannot be closed; its only button finishes
                // the activity.
                timeoutDialog = DialogFactory.createMessageDialogNoClose(
                        OrderDetailActivity.this,
                        getString(R.string.order_detail_out_time_title),
                        getString(R.string.order_detail_out_time_message),
                        getString(R.string.order_detail_out_time_button),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }
                );
                timeoutDialog.show(); // 显示对话框
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // All three timers are stopped before the Handler's queue is cleared, so no new tick can
        // be posted after the clear and reach views of a destroyed activity.
        if (countDownTimer != null)countDownTimer.cancel();
        setStatusPolling(false);
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Dispatch for the listeners registered in initListeners; buttons whose listener
        // updateButtons replaced no longer reach this method.
        switch (v.getId()) {
            case R.id.sku_layout:
                if (orderDetail != null) {
                    // The product list page gets the full sku list as JSON, not the image-only
                    // copy.
                    PageNavigator.openProductList(this, JSON.toJSONString(orderDetail.sku_list)); // 商品列表
                }
                break;
            case R.id.stv_button_statue_value:
                // isRefuseMode is not reset here, so the reason dialog follows whichever mode was
                // set last.
                cancelOrder();       // 取消订单
                break;
            case R.id.stv_button_provider:
                showCallMerDialog(); // 呼叫商家
                break;
            case R.id.stv_button_go_statue:
                handleStatusButton(); // 根据订单状态处理按钮点击
                break;
            case R.id.stv_button_go_buy_again:
                buyAgain();          // 再来一单
                break;
            case R.id.dfib_red_packet:
                shareDialog.show();  // 显示分享对话框
                break;
            case R.id.connect_mer:
                // The click is reported before the call dialog opens; both read the bound detail.
                reportContactMerchant(orderDetail.order_info); // 上报联系商家事件
                showCallMerDialog(); // 呼叫商家
                break;
            case R.id.detail_click_layout:
                if (orderDetail != null) {
                    // Tapping the header opens the order trace page for the loaded order id.
                    PageNavigator.openOrderTrace(this, orderDetail.order_info.getOrder_id()); // 订单详情追踪
                }
                break;
        }
    }

    /**
     * 上报联系商家点击事件
     *
     * @param orderInfo
     */
    private void reportContactMerchant(OrderInfoBean orderInfo) {
        // Sends a contact-merchant analytics event tagged with from_page "list" and the current
        // detail status; a JSON error only prints its stack trace.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from_page", "list");
            jsonObject.put("order_status", orderInfo.getDetail_status());
            SensorsTracker.trackEvent(this, "click_contact_merchant", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        // Makes the base class register this page for bus events, which arrive in onEventReceived.
        return true;
    }

    @Override
    public void onEventReceived(EventObj event) {
        // A successful review or complaint elsewhere changes this order's status, so either event
        // reloads the detail.
        switch (event.getEvent()) {
            case COMMENT_SUCCESS: // 评论成功事件
                refreshOrder();   // 刷新订单信息
                break;
            case COMPLAINT_MER:   // 投诉成功事件
                refreshOrder();   // 刷新订单信息
                break;
        }
    }



    /**
     * 显示呼叫商家对话框
     */
    private void showCallMerDialog() {
        // Nothing opens until a detail has been bound. Both the displayed number and the dialled
        // number come from the merchant's mobile field.
        if (orderInfo != null) {
            callMerDialog = DialogFactory.createPhoneDialog(this, orderDetail.mcht_info.getMobile(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callMerDialog.dismiss();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtils.dialPhone(OrderDetailActivity.this, orderDetail.mcht_info.getMobile());
                            callMerDialog.dismiss();
                        }
                    });
            callMerDialog.show();
        }
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Only loads the reasons; the dialog itself opens in showCancelReason once they arrive.
        presenter.loadCancelReasons(this);
    }

    private void buyAgain() {
        // The analytics event is sent before the re-order request, and it is skipped silently when
        // no detail is loaded.
        reportBuyAgain(orderDetail);
        presenter.buyAgain(this, orderId);
    }

    /**
     * 根据订单状态处理按钮点击
     */
    private void handleStatusButton() {
        // The payable, receipt and comment flags are checked one after another, so a tap can open
        // the pay page and the receipt dialog and the comment page if more than one flag is "1".
        if (orderInfo != null){
            if (orderInfo.getIs_payable().equals("1")) {
                mStvButtonGoStatue.setText(getString(R.string.mine_order_list_is_payable_button)); // 设置按钮文字
                PageNavigator.openPay(this, orderId); // 跳转到支付页面
            }

            if (orderInfo.getIs_receipt().equals("1")) {
                // 显示确认收货对话框
                receiveDialog = DialogFactory.createNormalDialog(
                        this,
                        "",
                        getString(R.string.order_detail_order_receive_message),
                        getString(R.string.order_detail_order_receive_btn_left),
                        getString(R.string.order_detail_order_receive_btn_right),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                receiveDialog.dismiss(); // 取消按钮
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Receipt goes through the presenter; onOrderReceived reloads the
                                // detail and opens the review page.
                                confirmReceive(); // 确认收货
                                receiveDialog.dismiss();
                            }
                        }
                );
                receiveDialog.show();
            }

            if (orderInfo.getIs_comment().equals("1")) {
                // 跳转评论页面
                PageNavigator.openComment(
                        this,
                        orderDetail.mcht_info.getName(),
                        orderDetail.order_info,
                        JSON.toJSONString(orderListItem),
                        commentRequestCode
                );
            }
        }
    }

    /**
     * 显示确认收货对话框
     */
    private void showReceiveDialog() {
        // 创建确认收货对话框
        receiveDialog = DialogFactory.createNormalDialog(
                this,
                "",
                getString(R.string.order_detail_order_receive_message),
                getString(R.string.order_detail_order_receive_btn_left),
                getString(R.string.order_detail_order_receive_btn_right),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        receiveDialog.dismiss(); // 关闭对话框
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request is sent before the dialog closes; success comes back through
                        // onOrderReceived.
                        confirmReceive();        // 确认收货
                        receiveDialog.dismiss(); // 关闭对话框
                    }
                }
        );
        receiveDialog.show(); // 显示对话框
    }

    /**
     * 确认收货
     */
    private void confirmReceive() {
        presenter.receiveOrder(this, orderId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates; review results are handled through the COMMENT_SUCCESS event instead.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 刷新订单详情
     */
    private void refreshOrder() {
        // Every reload goes through here, and each success ends in showOrderDetail and a full
        // rebind.
        presenter.loadOrderDetail(this, orderId); // 重新加载订单详情
    }

    /**
     * 再来一单上报事件
     *
     * @param orderDetail
     */
    private void reportBuyAgain(OrderDetailResp orderDetail) {
        // Builds the re-order analytics event. A missing detail sends nothing, and missing
        // merchant or order parts become empty strings.
        if (orderDetail == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from", "orderDetail");                                                // 来源
            jsonObject.put("origin_order_time", orderDetail.order_info != null ? orderDetail.order_info.getCreated_at() : ""); // 订单时间
            jsonObject.put("current_time", DateUtils.getCurrentDateTime());                        // 当前时间
            // The day gap is computed from the order's creation time relative to now and stored as
            // a string.
            jsonObject.put("order_gap", DateUtils.daysSince(orderDetail.order_info.getCreated_at()) + ""); // 时间差
            jsonObject.put("origin_mcht_id", orderDetail.mcht_info != null ? orderDetail.mcht_info.getMcht_id() : ""); // 商家ID
            jsonObject.put("origin_mcht_name", orderDetail.mcht_info != null ? orderDetail.mcht_info.getName() : ""); // 商家名称
            jsonObject.put("origin_order_product_num", orderDetail.order_info != null ? orderDetail.order_info.getTotal_num() : ""); // 商品数量
            // This key holds the item count as a number, or an empty string when there is no sku
            // list.
            jsonObject.put("origin_order_sku_num", orderDetail.sku_list != null ? orderDetail.sku_list.size() : ""); // SKU数量
            jsonObject.put("origin_order_id", orderDetail.order_info != null ? orderDetail.order_info.getOrder_id() : ""); // 订单ID
            SensorsTracker.trackEvent(this, "click_buyAgain", jsonObject); // 上报事件
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
