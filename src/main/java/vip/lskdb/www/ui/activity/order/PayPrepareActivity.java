/*
 * Drives the screen that pays for one order. It asks the presenter for a prepay response, then
 * shows either a success panel or a payment panel with a method list, an amount and a countdown.
 * Taps on the list set selectedPayType, and the pay button sends it with orderIds to the
 * presenter. The presenter's pay response goes to PaySdk together with mHandler, which parses the
 * result and, on status "9000", asks for the receipt; the receipt may then switch the screen to
 * the success panel. initListeners relies on the adapter that initViews creates, and both the back
 * key and the toolbar end in handleBack.
 */
package vip.lskdb.www.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pay.sdk.PaySdk;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.bean.local.GoHomeBean;
import vip.lskdb.www.bean.local.ShareBean;
import vip.lskdb.www.bean.response.order.OrderPayResp;
import vip.lskdb.www.bean.response.order.OrderPrepayResp;
import vip.lskdb.www.bean.response.order.PayTypeBean;
import vip.lskdb.www.bean.response.pay.PayReceiptInfoResp;
import vip.lskdb.www.mvp.view.PayPrepareView;
import vip.lskdb.www.mvp.PayPreparePresenter;
import vip.lskdb.www.event.EventType;
import vip.lskdb.www.ui.adapter.PayTypeAdapter;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.ui.pay.PayResultParser;
import vip.lskdb.www.utils.dialog.CustomDialog;
import vip.lskdb.www.utils.dialog.DialogFactory;
import vip.lskdb.www.utils.CountdownTimer;
import vip.lskdb.www.utils.DateUtils;
import vip.lskdb.www.utils.EventBusUtils;
import vip.lskdb.www.utils.AppUtils;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.view.SuperTextView;
import vip.lskdb.www.view.ListDividerDecoration;
import vip.lskdb.www.widget.htmltextview.HtmlTextView;

/**
 * 支付准备页面
 */
public class PayPrepareActivity extends BaseActivity implements PayPrepareView {
    @BindView(R.id.iv_report_success_statue_pic)
    ImageView mIvReportSuccessStatuePic;
    @BindView(R.id.tv_report_success_title_statue)
    TextView mTvReportSuccessTitleStatue;
    @BindView(R.id.tv_report_success_top_tip)
    TextView mTvReportSuccessTopTip;
    @BindView(R.id.stv_see_order_detail)
    SuperTextView mStvSeeOrderDetail;
    @BindView(R.id.stv_go_home)
    SuperTextView mStvGoHome;
    @BindView(R.id.ll_report_success_layout)
    LinearLayout mLlReportSuccessLayout;
    @BindView(R.id.iv_statue_pic)
    ImageView mIvStatuePic;
    @BindView(R.id.tv_title_statue)
    TextView mTvTitleStatue;
    @BindView(R.id.tv_top_tip)
    TextView mTvTopTip;
    @BindView(R.id.tv_timer)
    TextView mTvTimer;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.htv_price_value)
    HtmlTextView mHtvPriceValue;
    @BindView(R.id.rlv_pay_list)
    RecyclerView mRlvPayList;
    @BindView(R.id.ll_go_pay_layout)
    NestedScrollView mLlGoPayLayout;
    @BindView(R.id.tv_go_pay)
    TextView mTvGoPay;
    @BindView(R.id.tv_report_success_product_num)
    TextView mTvReportSuccessProductNum;
    @BindView(R.id.tv_report_success_money)
    TextView mTvReportSuccessMoney;
    @BindView(R.id.ll_report_success_order)
    LinearLayout mLlReportSuccessOrder;

    // 支付类型：列表
    private List<PayTypeBean> payTypes;
    // 订单id
    private String orderId;

    // 付款的id
    private String orderIds;

    // 倒计时工具
    private CountdownTimer countDownHelper;

    // 超时提示对话框
    private CustomDialog confirmDialog;

    // 选中的支付类型
    private String selectedPayType;

    // 列表适配器
    private PayTypeAdapter payTypeAdapter;

    // 支付回调信息
    private OrderPayResp orderPayResp;
    /**
     * Null until onPrepayLoaded runs, so handleBack just finishes when the prepay request failed
     * or is still pending.
     */
    private OrderPrepayResp orderPrepayResp;

    // 支付的分享信息
    private ShareBean shareBean;

    // P
    private PayPreparePresenter presenter;

    /**
     * Set only by onPayReceiptLoaded; nothing in this class reads it back.
     */
    private PayReceiptInfoResp payReceiptInfo;

    // 支付结果状态码：9000 成功，8000 处理中，7000 失败
    private String payResultCode = "7000";

    // 处理支付结果的消息
    private Handler mHandler = new Handler() {
        // Only messages with what == 1 are handled, and their obj must be the raw result String
        // passed to PayResultParser. Every other what value is dropped.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1: {
                    handlePayResult(msg);
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * TextUtils.equals is null-safe, so a null status falls into the last branch like any unknown
     * code. In the success branch, orderPayResp must already be set, which onPayLoaded does before
     * handing the request to PaySdk.
     */
    private void handlePayResult(Message msg) {
        String resultStatus = new PayResultParser((String) msg.obj).getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            Toast.makeText(this, getString(R.string.pay_prepare_success), Toast.LENGTH_SHORT)
                    .show();

            // 请求支付回调接口
            presenter.queryPayReceipt(this, orderPayResp.receipt.receipt_id);

        } else if (TextUtils.equals(resultStatus, "8000")) {
            Toast.makeText(this, getString(R.string.pay_prepare_ing), Toast.LENGTH_SHORT)
                    .show();
            payResultCode = "8000";
        } else {
            Toast.makeText(this, getString(R.string.pay_prepare_failed), Toast.LENGTH_SHORT)
                    .show();
            payResultCode = "7000";
        }
    }

    /**
     * The extra key must match the one read in `initViews`, or `orderId` is null when the prepay
     * request is sent.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, PayPrepareActivity.class);
        intent.putExtra("extra_order_id", orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_pay_prepare_layout;
    }

    @Override
    public void initViews() {
        // The toolbar is recoloured and given the back icon here; a tap on that icon reaches
        // onNavigationClick and so handleBack.
        getToolbar().setBackgroundColor(getResources().getColor(R.color.main_color));
        getToolbar().setNavigationIcon(getResources().getDrawable(R.mipmap.ic_back_icon));

        setBelowToolbarVisible(false);

        // 事件总线
        EventBus.getDefault().register(this);

        // 获取订单id
        orderId = getIntent().getStringExtra("extra_order_id");

        // P层
        presenter = new PayPreparePresenter();
        // The presenter gets this view before any request, so its callbacks (onPrepayLoaded,
        // onPayLoaded, onPayReceiptLoaded, showError) have a target.
        presenter.attachView(this);

        // 初始化支付方式列表
        initPayTypeList();

        // 隐藏立即支付层
        mLlGoPayLayout.setVisibility(View.GONE);

        // 隐藏上报成功层
        mLlReportSuccessLayout.setVisibility(View.GONE);

        // 隐藏付款按钮
        mTvGoPay.setVisibility(View.GONE);
    }

    @Override
    protected void onNavigationClick() {
        handleBack();
    }

    /**
     * The home refresh event is posted on every back press. When a prepay response exists and its
     * type is "pay_succeed" or "online_pay", the matching order list opens. The activity finishes
     * in every case, so a failed prepay or an unknown type does not hold the user here.
     */
    private void handleBack() {
        EventBusUtils.postEvent(new EventObj(EventType.REFRESH_HOME_PAGE, null));
        // 根据订单状态跳转到对应的订单列表
        if (orderPrepayResp != null) {
            if (orderPrepayResp.type.equals("pay_succeed")) {
                // 待发货
                PageNavigator.openMineOrderList(PayPrepareActivity.this, "undelivered");
                finish();
            } else if (orderPrepayResp.type.equals("online_pay")) {
                // 待付款
                PageNavigator.openMineOrderList(PayPrepareActivity.this, "unpaied");
                finish();
            }
        }
        // Guards against a second finish() call when one of the branches above has already
        // finished the activity.
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * 重写按键方法，拦截返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the default back behaviour never finishes this activity. Only
        // `handleBack` does. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化支付方式列表
     */
    private void initPayTypeList() {
        // The adapter starts with an empty list, and fillPayView later hands it the server's
        // method list through setNewData.
        LinearLayoutManager llmRvOrder = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        payTypeAdapter = new PayTypeAdapter(R.layout.item_pay_type_layout, new ArrayList<PayTypeBean>());

        llmRvOrder.setSmoothScrollbarEnabled(true);
        llmRvOrder.setAutoMeasureEnabled(true);

        mRlvPayList.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL));
        mRlvPayList.setHasFixedSize(true);
        // Nested scrolling is turned off on the list and auto-measure is on, so the list is sized
        // to its content rather than scrolling on its own.
        mRlvPayList.setNestedScrollingEnabled(false);
        mRlvPayList.setLayoutManager(llmRvOrder);
        mRlvPayList.setAdapter(payTypeAdapter);
    }

    /**
     * 设置监听
     */
    @Override
    public void initListeners() {
        /**
         * 支付方式点击监听
         * */
        payTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Exactly one flag ends as "1": tapping position 1 of three items leaves the flags
                // "0","1","0". payTypes is the same list object given to the adapter, so
                // notifyDataSetChanged redraws the new flags. Clicks cannot arrive before
                // fillPayView, because the adapter is empty until then.
                for (int i = 0; i < payTypes.size(); i++) {
                    if (i == position) {
                        payTypes.get(i).setIs_selected("1");
                        // 记录用户选中的支付方式
                        selectedPayType = payTypes.get(i).getType();
                    } else {
                        payTypes.get(i).setIs_selected("0");
                    }
                }
                payTypeAdapter.notifyDataSetChanged();
            }
        });

        /**
         * 去支付按钮的点击监听
         * */
        mTvGoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // orderIds comes from the prepay response, not the orderId extra. With no method
                // chosen, a toast shows and no request is sent.
                if (!StringUtils.isEmpty(selectedPayType)) {
                    presenter.requestPay(PayPrepareActivity.this, orderIds, selectedPayType);
                } else {
                    ToastUtils.showShortToast(PayPrepareActivity.this, getString(R.string.pay_prepare_no_check_pay_type));
                }
            }
        });

        /**
         * 查看订单按钮的点击监听
         * */
        mStvSeeOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the user to the undelivered list and leaves, the same destination
                // handleBack picks for a "pay_succeed" response.
                PageNavigator.openMineOrderList(PayPrepareActivity.this, "undelivered");
                finish();
            }
        });

        /**
         * 回到首页
         * */
        mStvGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home page is opened on tab 0 with a refresh requested; this screen is not
                // finished here.
                GoHomeBean goHomeBean = new GoHomeBean();
                goHomeBean.tab = 0;
                goHomeBean.needRefresh = true;
                AppUtils.goHome(PayPrepareActivity.this, goHomeBean);
            }
        });
    }

    @Override
    public void initData() {
        // The flag sent is "1" or "0" depending on whether the pay SDK can pay on this device.
        if (PaySdk.isSupported(this)) {
            presenter.requestPrepay(this, orderId, "1");
        } else {
            presenter.requestPrepay(this, orderId, "0");
        }
    }

    @Override
    public void showError(String msg, int requestCode) {
        ToastUtils.showShortToast(this, msg);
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
    public void onPrepayLoaded(OrderPrepayResp resp) {
        // Stored before the branch, so handleBack can route the user even if neither panel is
        // shown.
        orderPrepayResp = resp;
        shareBean = resp.share_info;
        // 根据条件判断显示上报成功的页面，还是付款页面
        if (resp.type.equals("pay_succeed")) {
            showReportSuccessView(resp);
        } else if (resp.type.equals("online_pay")) {
            showPayView(resp);
        }
    }

    @Override
    public void onPayLoaded(OrderPayResp resp) {
        // Saved first because handlePayResult later reads receipt.receipt_id from it; mHandler
        // receives the SDK's result message.
        orderPayResp = resp;
        PaySdk.pay(resp.prepare.request, mHandler);
    }

    /**
     * 显示付款的页面
     */
    private void showPayView(OrderPrepayResp resp) {
        mLlGoPayLayout.setVisibility(View.VISIBLE);
        mLlReportSuccessLayout.setVisibility(View.GONE);
        // 显示付款按钮
        mTvGoPay.setVisibility(View.VISIBLE);
        fillPayView(resp);
    }

    /**
     * 显示上报成功的页面
     */
    private void showReportSuccessView(OrderPrepayResp resp) {
        mLlReportSuccessLayout.setVisibility(View.VISIBLE);
        mLlGoPayLayout.setVisibility(View.GONE);
        // 隐藏付款按钮
        mTvGoPay.setVisibility(View.GONE);
        fillReportSuccess(resp);
    }

    /**
     * 填充上报成功的数据
     */
    private void fillReportSuccess(OrderPrepayResp resp) {
        mTvReportSuccessTitleStatue.setText(resp.title);
        mTvReportSuccessTopTip.setText(resp.desc);

        mLlReportSuccessOrder.setVisibility(View.VISIBLE);
        if (resp.parity_info != null) {
            mTvReportSuccessMoney.setText(resp.parity_info.savePrice);
            mTvReportSuccessProductNum.setText("本次下单" + resp.parity_info.productNumber + "个商品");
        } else {
            mLlReportSuccessOrder.setVisibility(View.GONE);
        }
    }

    /**
     * 填充付款的数据
     */
    private void fillPayView(OrderPrepayResp resp) {
        mTvTitleStatue.setText(resp.title);
        mTvTopTip.setText(resp.desc);

        // payTypes and the adapter share this list, so the selection loop in initListeners changes
        // what the adapter draws.
        payTypes = resp.method_list;

        orderIds = resp.order_ids;

        mHtvPriceValue.setHtml(resp.amount_text);

        // Picks the first item flagged "1" as the starting choice. With flags "", "0", "1" the
        // third type is chosen. If none is flagged, selectedPayType keeps its earlier value,
        // possibly null.
        if (payTypes != null && payTypes.size() > 0) {
            payTypeAdapter.setNewData(payTypes);
            // 记录初始的支付方式
            for (int i = 0; i < payTypes.size(); i++) {
                if (!StringUtils.isEmpty(payTypes.get(i).getIs_selected())) {
                    if (payTypes.get(i).getIs_selected().equals("1")) {
                        selectedPayType = payTypes.get(i).getType();
                        break;
                    }
                }
            }
        }

        // 倒计时
        int timer = StringUtils.toInt(resp.timer);
        if (timer != 0) {
            countDownHelper = new CountdownTimer(timer * 1000, 1000L) {
                @Override
                public void onTick(long l) {
                    mTvTimer.setText(DateUtils.formatSeconds((int) (l / 1000L)));
                }

                @Override
                public void onFinish() {
                    // On expiry the timer shows "0:00" and a dialog without a close control
                    // appears; its only button opens the full order list and finishes this screen.
                    mTvTimer.setText("0:00");

                    // 倒计时结束，提示订单超时
                    confirmDialog = DialogFactory.createMessageDialogNoClose(
                            PayPrepareActivity.this,
                            getString(R.string.order_detail_out_time_title),
                            getString(R.string.order_detail_out_time_message),
                            getString(R.string.order_detail_out_time_button),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 跳转到全部订单
                                    PageNavigator.openMineOrderList(PayPrepareActivity.this, "all");
                                    finish();
                                }
                            });
                    confirmDialog.show();
                }
            };

            countDownHelper.start();
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and keeps onFinish from building a dialog on a destroyed
        // activity.
        if (countDownHelper != null) {
            countDownHelper.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPayReceiptLoaded(PayReceiptInfoResp resp) {

        // payResultCode becomes "9000" whenever a receipt arrives, even when its is_sucess is not
        // "1".
        shareBean = resp.share_info;

        payResultCode = "9000";
        payReceiptInfo = resp;
        // 显示对应的状态
        showReceiptResult(resp);
    }

    /**
     * 显示支付回执的结果
     */
    private void showReceiptResult(PayReceiptInfoResp resp) {
        // Mirrors showReportSuccessView and fillReportSuccess but takes its text from the receipt.
        // Any value other than "1" only shows a toast and leaves the payment panel in place.
        if (resp.is_sucess.equals("1")) {
            mLlReportSuccessLayout.setVisibility(View.VISIBLE);
            mLlGoPayLayout.setVisibility(View.GONE);
            mTvGoPay.setVisibility(View.GONE);
            mTvReportSuccessTitleStatue.setText(resp.title);
            mTvReportSuccessTopTip.setText(resp.desc);

            // The order summary shows only when parity_info is present; productNumber 3 gives
            // "本次下单3个商品".
            mLlReportSuccessOrder.setVisibility(View.VISIBLE);
            if (resp.parity_info != null) {
                mTvReportSuccessMoney.setText(resp.parity_info.savePrice);
                mTvReportSuccessProductNum.setText("本次下单" + resp.parity_info.productNumber + "个商品");
            } else {
                mLlReportSuccessOrder.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showShortToast(PayPrepareActivity.this, getString(R.string.order_get_pay_result_fail));
        }
    }
}
