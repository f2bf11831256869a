/*
 * Shows an order-confirmation screen built from a checkout response passed in the launching
 * intent, and submits the order. initViews parses that response and the original checkout request,
 * attaches two presenters and draws the merchants, address, red packet and totals through
 * refreshOrderView. When a merchant's pay type changes in the adapter, the red-packet request is
 * rebuilt; if red packets are open the server is asked, and its answer in onRedPacketInfo swaps
 * that merchant's pay flags and clears the chosen packet. An address-authentication event reruns
 * checkout through goPay, and the answer in showEnsureOrder resets the selection state and
 * redraws. Submission sends one request grouped by merchant, and success opens payment and closes
 * this screen.
 */
package vip.lskdb.www.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vip.lskdb.www.R;
import vip.lskdb.www.api2.OrderCheckoutView;
import vip.lskdb.www.mvp.PlaceOrderPresenter;
import vip.lskdb.www.mvp.ShoppingCartPresenter;
import vip.lskdb.www.mvp.contract.ShopCartCallback;
import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.bean.local.GoHomeBean;
import vip.lskdb.www.bean.request.order.RedMchtInfoBean;
import vip.lskdb.www.bean.request.order.RedPacketUseReq;
import vip.lskdb.www.bean.request.shopcart.GoPayReq;
import vip.lskdb.www.bean.request.shopcart.PlaceOrderReportReq;
import vip.lskdb.www.bean.response.order.RedPacketInfoBean;
import vip.lskdb.www.bean.response.order.RedPacketItemBean;
import vip.lskdb.www.bean.response.shopcar.PlaceOrderMchtBean;
import vip.lskdb.www.bean.response.shopcar.PlaceOrderMchtSkuBean;
import vip.lskdb.www.bean.response.shopcar.PlaceOrderPayTypeBean;
import vip.lskdb.www.bean.response.shopcar.PlaceOrderReportResp;
import vip.lskdb.www.bean.response.shopcar.PlaceOrderReqSkuBean;
import vip.lskdb.www.bean.response.shopcar.PlaceOrderSkuItemBean;
import vip.lskdb.www.bean.response.shopcar.ShopCartEnsureOrderResp;
import vip.lskdb.www.bean.response.shopcar.ShoppingCartInfoResp;
import vip.lskdb.www.bean.response.shopcar.SpcDelIntBean;
import vip.lskdb.www.bean.response.shopcar.SpcDelResp;
import vip.lskdb.www.event.EventType;
import vip.lskdb.www.ui.adapter.PlaceOrderAdapter;
import vip.lskdb.www.ui.assist.MerchantOrderCallback;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.AppUtils;
import vip.lskdb.www.utils.CartUtils;
import vip.lskdb.www.utils.EventBusUtils;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.SpanUtils;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.utils.dialog.CustomDialog;
import vip.lskdb.www.utils.dialog.DialogFactory;

/**
 * Acts as the view for both presenters: PlaceOrderPresenter answers through onPlaceOrderReport and
 * onRedPacketInfo, ShoppingCartPresenter through showEnsureOrder, and failures arrive in
 * showError.
 */
public class PlaceOrderActivity extends BaseActivity implements
        View.OnClickListener,
        OrderCheckoutView,ShopCartCallback {


    @BindView(R.id.rlv_contain)
    RecyclerView mRlvContain;
    @BindView(R.id.tv_report_at_time)
    TextView mTvReportAtTime;
    @BindView(R.id.iv_no_auth_address_icon)
    ImageView mIvNoAuthAddressIcon;
    @BindView(R.id.tv_no_auth_address)
    TextView mTvNoAuthAddress;
    @BindView(R.id.ll_no_auth_go_address)
    LinearLayout mLlNoAuthGoAddress;
    @BindView(R.id.tv_no_auth_go_add_address)
    TextView tmTvNoAuthGoAddAddress;
    @BindView(R.id.ll_no_auth_contain)
    LinearLayout mLlNoAuthContain;
    @BindView(R.id.tv_alread_order_address)
    TextView mTvAlreadOrderAddress;
    @BindView(R.id.iv_alread_order_address_icon)
    ImageView mIvAlreadOrderAddressIcon;
    @BindView(R.id.tv_alread_store_name)
    TextView mTvAlreadStoreName;
    @BindView(R.id.tv_alread_store_phone)
    TextView mTvAlreadStorePhone;
    @BindView(R.id.ll_alread_order_contain)
    LinearLayout mLlAlreadOrderContain;
    @BindView(R.id.ll_place_order_bottom)
    LinearLayout mLlPlaceOrderBottom;
    @BindView(R.id.rl_red_packet_content)
    RelativeLayout mRlRedPacketContent;
    @BindView(R.id.tv_red_packet_left)
    TextView mTvRedPacketLeft;

    @BindView(R.id.tv_red_packet_right_text)
    TextView mTvRightText;

    @BindView(R.id.tv_redpacket_tip)
    TextView mTvRedpacketTip;

    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;

    @BindView(R.id.tv_bottom_pay_tip)
    TextView mTvBottomPayTip;

    @BindView(R.id.tv_address_top_tip)
    TextView mTvAddressTopTip;

    /**
     * Holds the merchant rows; submitOrder reads its payTypes list by the same position as
     * ensureOrderResp.mcht_list.
     */
    private PlaceOrderAdapter orderAdapter;
    /**
     * Kept so checkout can be rerun with the same request after the address is authenticated.
     */
    private GoPayReq goPayReq;
    private String tab;
    /**
     * Current checkout response, replaced in showEnsureOrder and read by the price, pay-type,
     * red-packet and submit code.
     */
    private ShopCartEnsureOrderResp ensureOrderResp;

    private PlaceOrderPresenter orderPresenter;
    private ShoppingCartPresenter payPresenter;


    /**
     * Packet returned by the red-packet picker, or null for none; its amount is subtracted in
     * updateTotalPayTip and its id is sent at submit, and resetPayMethods and showEnsureOrder
     * clear it.
     */
    private RedPacketItemBean selectedRedPacket;

    /**
     * Last merchant whose pay type changed; resetPayMethods swaps its first two pay flags.
     */
    private PlaceOrderMchtBean selectedMcht;

    /**
     * Built by buildRedPacketReq and handed to the picker; it stays null unless the response has
     * red packets open.
     */
    private RedPacketUseReq redPacketUseReq;
    private CustomDialog authDialog;
    private CustomDialog serviceDialog;

    /**
     * Result of the last checkPayMethods scan.
     */
    private boolean payEnabled=true;
    private boolean needRefreshAddress=false;
    /**
     * Request code matched in onActivityResult to recognise the red-packet picker's result.
     */
    private int redPacketRequestCode=0x5201;
    /**
     * Position of the merchant in selectedMcht, or -1 when none has changed; buildRedPacketReq
     * compares list positions against it.
     */
    private int selectedMchtIndex=-1;

    /**
     * orderInfo is the JSON of a ShopCartEnsureOrderResp, parsed in initViews; goPayReq must not
     * be null because initViews reads its tab.
     */
    public static void start(Context context, String orderInfo, GoPayReq goPayReq) {
        Intent intent = new Intent(context, PlaceOrderActivity.class);
        intent.putExtra("extra_shop_cart_ensure_order_info", orderInfo);
        intent.putExtra("extra_shop_cart_ensure_order_req", goPayReq);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {

        setTitleResId(R.string.place_order_title);
        // The extra keys here must match those written in start.
        String orderInfo = getIntent().getStringExtra("extra_shop_cart_ensure_order_info");
        ensureOrderResp = JSON.parseObject(orderInfo, ShopCartEnsureOrderResp.class);

        goPayReq = (GoPayReq) getIntent().getSerializableExtra("extra_shop_cart_ensure_order_req");
        // Copied so submitOrder can send the same tab.
        tab=goPayReq.tab;
        orderPresenter = new PlaceOrderPresenter();
        orderPresenter.attachView(this);


        payPresenter=new ShoppingCartPresenter();
        payPresenter.attachView(this);

        // Must run before refreshOrderView, which feeds orderAdapter.
        initRecyclerView();

        // needRefreshAddress is still false here, so the whole order is drawn.
        refreshOrderView(ensureOrderResp);
    }

    /**
     * Kept as a field so the click listeners can dismiss the dialog that is assigned in the same
     * call that creates them.
     */
    private CustomDialog backConfirmDialog;

    private void showBackConfirmDialog() {
        backConfirmDialog=DialogFactory.createNormalDialog(this,
                "",getString(R.string.place_order_back_message),
                getString(R.string.place_order_back_left_button),
                getString(R.string.place_order_back_righ_button), new View.OnClickListener() {
                    // The left button dismisses and leaves the screen; the right one only
                    // dismisses.
                    @Override
                    public void onClick(View v) { backConfirmDialog.dismiss();
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { backConfirmDialog.dismiss(); }
                });
        backConfirmDialog.show();
    }

    @Override
    protected void onNavigationClick() {
        showBackConfirmDialog();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so leaving always goes through the confirmation dialog; other
        // keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackConfirmDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private void initRecyclerView() {
        MchtSelectListener placeOrderCallback=new MchtSelectListener();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        orderAdapter = new PlaceOrderAdapter(R.layout.item_place_order, new ArrayList<PlaceOrderMchtBean>(),placeOrderCallback);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRlvContain.setHasFixedSize(true);
        mRlvContain.setNestedScrollingEnabled(false);
        mRlvContain.setLayoutManager(linearLayoutManager);
        mRlvContain.setAdapter(orderAdapter);
        // A zero change duration lets notifyItemChanged, used by resetPayMethods, redraw a row
        // without the default cross-fade.
        mRlvContain.getItemAnimator().setChangeDuration(0);
        // With no view cache, rows that scroll back in are rebound from the adapter.
        mRlvContain.setItemViewCacheSize(0);

    }

    private void refreshOrderView(ShopCartEnsureOrderResp ensureOrderResp) {
       // needRefreshAddress is set when an address change is reported and cleared in
       // showEnsureOrder before its refresh, so that refresh redraws the whole order.
       if(!needRefreshAddress) {
           // A null response leaves every view unchanged.
           if (ensureOrderResp != null) {
               //更新总价
               mTvTotalPrice.setText(ensureOrderResp.amount_text);
               //更新在线给多少钱，货物给多少钱
               updateTotalPayTip(ensureOrderResp.mcht_list);
               //更新红包
               updateRedPacketView(ensureOrderResp.redpacket_info);
               // Rows, address and pay checks are only redrawn when at least one merchant is
               // listed; an empty list keeps the previous rows and address panel.
               if(ensureOrderResp.mcht_list!=null && ensureOrderResp.mcht_list.size()>0) {
                   orderAdapter.setNewData(ensureOrderResp.mcht_list);
                   updateAddressView(ensureOrderResp);
                   updatePayTypes(ensureOrderResp);
               }
           }
       }else {
           // While an address refresh is pending, only the address panel is redrawn.
           updateAddressView(ensureOrderResp);
       }
    }



    /**
     * Acts only when is_open is "1"; otherwise the red-packet row keeps its current text.
     * buildRedPacketReq is called with false so redPacketUseReq is ready for the picker without a
     * server call.
     */
    private void updateRedPacketView(RedPacketInfoBean redPacketInfoBean) {
        if(redPacketInfoBean!=null) {
            //红包服务正常
            if (redPacketInfoBean.is_open.equals("1")) {
                //生成请求红包的bean Json
                buildRedPacketReq(ensureOrderResp.mcht_list,false);
                //显示红包信息
                mTvRedPacketLeft.setText(redPacketInfoBean.title);
                showRedPacketAmount(redPacketInfoBean);
            }
        }
    }

    private void showRedPacketAmount(RedPacketInfoBean redPacketInfoBean) {
        // Grey count text; onActivityResult replaces it with red discount text once a packet is
        // chosen.
        mTvRightText.setText(redPacketInfoBean.count_text);
        mTvRightText.setTextColor(getResources().getColor(R.color.color_c0c0c0));
    }

    /**
     * 更新应付多少钱
     */
    private void updateTotalPayTip(List<PlaceOrderMchtBean> mchtList) {
        // Example: merchants summing to 30 cash on delivery and 50 online with a chosen packet
        // whose amount is "5" give payOnlinePrice 45, and with ensureOrderResp.amount "80" the
        // total shown becomes ￥ and the formatted 75. Both amounts go through Float.parseFloat, so
        // they must be numeric strings.
        float codPrice = CartUtils.sumCodPrice(mchtList);
        float onlinePrice=CartUtils.sumOnlinePrice(mchtList);
        float payOnlinePrice=onlinePrice;
        //红包的钱减去
        if(selectedRedPacket!=null && ensureOrderResp!=null){
           //选择了红包
           payOnlinePrice = onlinePrice- Float.parseFloat(selectedRedPacket.amount);
            //总价
            String totalPrice="￥"+StringUtils.formatPrice(Float.parseFloat(ensureOrderResp.amount)-
                    Float.parseFloat(selectedRedPacket.amount));
            // This replaces the amount_text set by refreshOrderView only while a packet is chosen.
            mTvTotalPrice.setText(totalPrice);
        }
        String codPriceText="￥"+ StringUtils.formatPrice(codPrice);
        String onlinePriceText="￥"+StringUtils.formatPrice(payOnlinePrice);

        // The branches test the pre-discount onlinePrice, so a packet that brings the online part
        // to zero still shows the online figure. When both sums are zero, the last branch shows
        // both parts.
        if(codPrice!=0.0f && onlinePrice==0.0f){
            mTvBottomPayTip.setText(new SpanUtils().append("货到付款").
                    setForegroundColor(getResources().getColor(R.color.font_color))
                    .append(codPriceText).setForegroundColor(getResources().getColor(R.color.color_dd0b0b))
                    .create());
        }else if(codPrice==0.0f && onlinePrice!=0.0f){
            mTvBottomPayTip.setText(new SpanUtils().append("在线支付").
                    setForegroundColor(getResources().getColor(R.color.font_color))
                    .append(onlinePriceText).setForegroundColor(getResources().getColor(R.color.color_dd0b0b))
                    .create());
        }else{
            mTvBottomPayTip.setText(new SpanUtils().append("货到付款").
                    setForegroundColor(getResources().getColor(R.color.font_color))
                    .append(codPriceText).setForegroundColor(getResources().getColor(R.color.color_dd0b0b))
                    .append("+在线支付").setForegroundColor(getResources().getColor(R.color.font_color))
                    .append(onlinePriceText).setForegroundColor(getResources().getColor(R.color.color_dd0b0b))
                    .create());
        }
    }

    private void updatePayTypes(ShopCartEnsureOrderResp ensureOrderResp) {
      // Runs after updateAddressView in refreshOrderView, so its verdict on the submit button
      // overrides the address check.
      checkPayMethods(ensureOrderResp);
    }

    private void updateAddressView(ShopCartEnsureOrderResp ensureOrderResp) {
        //没有收货地址
        if(ensureOrderResp.has_sundry.equals("0")){
           mLlNoAuthContain.setVisibility(View.VISIBLE);
           mLlAlreadOrderContain.setVisibility(View.GONE);
           mTvAddressTopTip.setText(getString(R.string.place_order_top_no_address_tip));
           // Reads the field rather than the parameter; initViews and showEnsureOrder set the
           // field to the same response before this runs.
           mTvNoAuthAddress.setText(this.ensureOrderResp.sundry_info.getAddress());
           disableSubmitButton();
       }else{
           mLlNoAuthContain.setVisibility(View.GONE);
           mLlAlreadOrderContain.setVisibility(View.VISIBLE);
           mTvAlreadStoreName.setText(ensureOrderResp.sundry_info.getSundry_name());
           mTvAlreadStorePhone.setText(ensureOrderResp.sundry_info.getReceiver_phone());
           mTvAlreadOrderAddress.setText(ensureOrderResp.sundry_info.getAddress());
           enableSubmitButton();
       }
    }
    @Override
    public void initListeners() {
        // The submit button sends the order directly; its enabled state comes from the address and
        // pay-method checks.
        mTvReportAtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder();
            }
        });
        // Both views are handled by this activity's onClick.
        mLlNoAuthGoAddress.setOnClickListener(this);
        mRlRedPacketContent.setOnClickListener(this);
    }

    private void submitOrder() {
        // Builds a map keyed by merchant id, each entry holding the pay type from
        // orderAdapter.payTypes at the same position, the memo, and the sku ids with quantities. A
        // repeated merchant id keeps only the last entry.
        PlaceOrderReportReq orderReportReq=new PlaceOrderReportReq();
        // addr_id is left unset when the response has no addr_info.
        if(ensureOrderResp.addr_info!=null){
            orderReportReq.addr_id=ensureOrderResp.addr_info.getAddr_id();
        }
        Map<String ,PlaceOrderReqSkuBean> skuOrderMap=new HashMap<>();
        for(int i=0;i<ensureOrderResp.mcht_list.size();i++){
            PlaceOrderReqSkuBean mchtSkuBean=new PlaceOrderReqSkuBean();
            PlaceOrderMchtBean placeOrderMchtBean=ensureOrderResp.mcht_list.get(i);
            String  mchtId=placeOrderMchtBean.mcht_info.getMcht_id();
            // Assumes the adapter's payTypes list is aligned index for index with mcht_list.
            String payType=orderAdapter.payTypes.get(i);
            String memo=placeOrderMchtBean.memo;
            mchtSkuBean.pay_method=payType;
            mchtSkuBean.memo=memo;
            List<PlaceOrderMchtSkuBean> skuList=new ArrayList<>();
            for(int j=0;j<placeOrderMchtBean.sku_list.size();j++){
                PlaceOrderMchtSkuBean orderMchtSkuBean=new PlaceOrderMchtSkuBean();
                PlaceOrderSkuItemBean placeOrderSku=placeOrderMchtBean.sku_list.get(j);
                String skuId=placeOrderSku.sku_info.getSku_id();
                String num=placeOrderSku.num;
                orderMchtSkuBean.sku_id=skuId;
                orderMchtSkuBean.num=num;
                skuList.add(orderMchtSkuBean);
            }
            mchtSkuBean.sku_list=skuList;
            skuOrderMap.put(mchtId,mchtSkuBean);
        }
        orderReportReq.skuOrderMap=skuOrderMap;
        // The amount sent is the undiscounted ensureOrderResp.amount; a chosen packet goes
        // separately as a one-element id list.
        orderReportReq.amount=ensureOrderResp.amount;
        orderReportReq.tab=tab;
        if(selectedRedPacket!=null){
            List<String> ids=new ArrayList<>();
            ids.add(selectedRedPacket.redPacket_id);
            orderReportReq.redpacket_ids=ids;
        }
        // The answer comes back in onPlaceOrderReport or showError.
        orderPresenter.reportPlaceOrder(this,orderReportReq);
    }



    @Override
    public void initData() {

    }

    /**
     * 每一个商家都要检测是否支持支付方式，不能支付那么就不能提交订单
     */
    private void checkPayMethods(ShopCartEnsureOrderResp ensureOrderResp) {
        // Acts only when has_sundry is "1"; with "0", updateAddressView has already disabled
        // submit.
        if(ensureOrderResp.has_sundry.equals("1")){
            payEnabled=true;
            //检测每一个商家的支付方式
            for(int i=0;i<ensureOrderResp.mcht_list.size();i++){
                //获取支付类型
                PlaceOrderPayTypeBean placeOrderPayTypeBean01=ensureOrderResp.mcht_list.get(i).pay_method_list.get(0);
                PlaceOrderPayTypeBean placeOrderPayTypeBean02=ensureOrderResp.mcht_list.get(i).pay_method_list.get(1);
                // Each merchant must list at least two pay methods. If both of the first two are
                // flagged "0", no method is chosen, so submission is disabled and the scan stops;
                // for example flags "1","0" pass and "0","0" stop it.
                if(placeOrderPayTypeBean01.selected.equals("0") && placeOrderPayTypeBean02.selected.equals("0")){
                    payEnabled=false;
                    break;
                }
            }
            // Even when every merchant has a chosen method, allMchtPayable can still disable
            // submission.
            if(payEnabled){
                //如果说每个商家都 支付方式 都适合 且每个商家都能支付
                 if(allMchtPayable(ensureOrderResp.mcht_list)){
                     enableSubmitButton();
                 }else{
                     disableSubmitButton();
                 }
            }else{
                //有的商家支付方式不适合，整个订单不能提交
                disableSubmitButton();
            }
        }
    }

    /**
     * 确认提交所有商家可能能支付
     */
    private boolean allMchtPayable(List<PlaceOrderMchtBean> mcht_list) {
        // Returns false when any merchant's first method has is_enabled "0" and its second "1". A
        // null or empty list returns true, and merchants with no pay methods are skipped. A
        // merchant with a non-empty list must have at least two entries.
        boolean payable=true;
        if(mcht_list!=null && mcht_list.size()>0){
            for(PlaceOrderMchtBean mchtBean:mcht_list){
                //获取支付方式
                if(mchtBean.pay_method_list!=null && mchtBean.pay_method_list.size()>0){
                    //第一种不可用且第二种可用
                    if(mchtBean.pay_method_list.get(0).is_enabled.equals("0") &&
                            mchtBean.pay_method_list.get(1).is_enabled.equals("1")){
                        payable=false;
                    }
                }
            }
        }
        return payable;
    }

    /**
     * 启用按钮
     */
    private void enableSubmitButton(){
        // The background colour is the only visual change besides the enabled state.
        mTvReportAtTime.setEnabled(true);
        mTvReportAtTime.setBackgroundColor(getResources().getColor(R.color.main_color));
    }

    /**
     * 禁用按钮
     */
    private void disableSubmitButton(){
        mTvReportAtTime.setEnabled(false);
        mTvReportAtTime.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        // Returning true is what lets onEvent receive events.
        return true;
    }

    @Override
    protected void onEvent(EventObj eventObj) {
         switch (eventObj.getEvent()){
             // Sent after authentication started from the address prompt in onClick.
             case REPORT_AUTHENTION_ADDTESS_SUCCESS:
                 // Set before goPay; the answer, arriving in showEnsureOrder, clears it and
                 // redraws the whole order.
                 needRefreshAddress=true;
                 //再次走确认订单
                  payPresenter.goPay(this,goPayReq);
                 break;
         }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_place_order_layout;
    }

    @Override
    public void showError(String errorMsg, int errorCode) {
        // Loading is hidden first for every error. Codes 501 and 502 show a dialog that sends the
        // user home, 111 shows the authentication dialog, and any other code shows the message as
        // a toast.
        hideRequestLoading();
         if (errorCode==501 || errorCode==502){
             showReportErrorDialog(getString(R.string.place_report_error_msg));
         }else if(errorCode==111){
             //用户未认证
             authDialog = DialogFactory.createTwoImageDialog(this, getString(R.string.author_ok_can_order),
                     R.mipmap.ic_not_auth_not_order, getString(R.string.look_more), getString(R.string.connect_service),
                     new View.OnClickListener() {
                         @Override
                         public void onClick(View view) {
                             authDialog.dismiss();
                         }
                     }, new View.OnClickListener() {
                         @Override
                         public void onClick(View view) {
                             // The phone dialog appears only when a non-empty service_phone is
                             // stored; otherwise this button shows nothing.
                             showServiceDialog();
                         }
                     });
             authDialog.show();
         } else{
             ToastUtils.showErrorToast(PlaceOrderActivity.this, errorMsg);
         }
    }

    private void showServiceDialog() {
        if(!TextUtils.isEmpty(AppPrefs.getString(PlaceOrderActivity.this,"service_phone"))){
            serviceDialog=DialogFactory.createPhoneDialog(this, AppPrefs.getString(PlaceOrderActivity.this,"service_phone"),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            serviceDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The stored number is read again at click time.
                            AppUtils.dialPhone(PlaceOrderActivity.this,AppPrefs.getString(PlaceOrderActivity.this,"service_phone"));
                            serviceDialog.dismiss();
                        }
                    });
            serviceDialog.show();
        }
    }

    private CustomDialog reportErrorDialog;

    private void showReportErrorDialog(String message) {
           // This dialog has no close control; its one button dismisses it and goes home with tab
           // 2 and needRefresh false.
           reportErrorDialog=DialogFactory.createMessageDialogNoClose(this, getString(R.string.pay_prepare_report_error_title),
                    message, getString(R.string.pay_prepare_report_error_button), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            reportErrorDialog.dismiss();
                              GoHomeBean goHomeBean=new GoHomeBean();
                              goHomeBean.tab=2;
                              goHomeBean.needRefresh=false;
                              AppUtils.goHome(PlaceOrderActivity.this,goHomeBean);
                        }
                    });
           reportErrorDialog.show();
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
    public void onPlaceOrderReport(PlaceOrderReportResp orderReportResp) {
        // A response with empty order_ids is ignored, leaving the screen as it was.
        if (!StringUtils.isEmpty(orderReportResp.order_ids)){
            //订单提交成功
            EventBusUtils.postEvent(new EventObj(EventType.CHANGE_SHOP_CART_NUMBER,orderReportResp.total));
            AppPrefs.setCartNum(this,orderReportResp.total);
            PageNavigator.openPay(this,orderReportResp.order_ids);
            finish();
        }
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_red_packet_content:
               openRedPacketSelect();
                 break;
            case R.id.ll_no_auth_go_address:
                //前往授权收货地址
                PageNavigator.openAuthentication(this,"auth_from_order");
                break;
        }
    }

    private void openRedPacketSelect() {
       // Passes the current packet and the prepared request; the choice comes back in
       // onActivityResult under redPacketRequestCode.
       PageNavigator.openRedPacketUse(this,selectedRedPacket,redPacketUseReq,redPacketRequestCode);
    }


    @Override
    public void showShoppingCart(ShoppingCartInfoResp shoppingCartInfoResp) {

    }

    @Override
    public void showDeleteResultWithItems(SpcDelResp spcDelResp, List<SpcDelIntBean> delSkuLists) {

    }

    @Override
    public void showEnsureOrder(ShopCartEnsureOrderResp ensureOrderResp) {
           // Clearing needRefreshAddress before refreshOrderView makes it take the full redraw
           // path; the chosen packet, merchant index and discount tip are reset because the new
           // response may differ.
           this.ensureOrderResp=ensureOrderResp;
           needRefreshAddress=false;
           selectedRedPacket=null;
           selectedMchtIndex=-1;
           mTvRedpacketTip.setVisibility(View.GONE);
          // 刷新地址
            refreshOrderView(this.ensureOrderResp);
    }


    @Override
    public void showDeleteResult(SpcDelResp spcDelResp) {


    }

    /**
     * 商家选择回调
     */
    class MchtSelectListener implements  MerchantOrderCallback{
        @Override
        public void onMerchantOrderChanged(PlaceOrderMchtBean mcht,int position) {
            // Returns early when there are no merchants, leaving the selection unchanged.
            if(ensureOrderResp==null || ensureOrderResp.mcht_list==null || ensureOrderResp.mcht_list.size()==0) return;
            //选择了支持的支付方式
            //1.更新应付多少钱..
            selectedMchtIndex=position;
            selectedMcht=mcht;
            // This first redraw still includes any chosen packet; both later branches clear it.
            updateTotalPayTip(ensureOrderResp.mcht_list);
            //重新生成红包请求
            if(ensureOrderResp.redpacket_info!=null && ensureOrderResp.redpacket_info.is_open.equals("1")){
                 // With red packets open, a server request is sent and the reset happens in
                 // onRedPacketInfo.
                 buildRedPacketReq(ensureOrderResp.mcht_list,true);
           }else{
                // Without red packets, the reset and the redraw without a discount happen
                // immediately.
                resetPayMethods();
                updateTotalPayTip(ensureOrderResp.mcht_list);
                mTvRedpacketTip.setVisibility(View.GONE);
                mTvTotalPrice.setText(ensureOrderResp.amount_text);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
              // Only a RESULT_OK from the red-packet picker is handled, so cancelling keeps the
              // previous choice. A null packet in the result clears selectedRedPacket without
              // redrawing the row.
              if(resultCode==RESULT_OK && requestCode==redPacketRequestCode){
                     //红包选择返回
                      selectedRedPacket= (RedPacketItemBean) data.getSerializableExtra("extra_red_packet_select");
                      if(selectedRedPacket!=null){
                          mTvRightText.setText("减"+selectedRedPacket.amount_text);
                          mTvRightText.setTextColor(getResources().getColor(R.color.color_e02c2c));
                          showRedPacketTip(selectedRedPacket.amount_text);
                          //更新总价
                          updateTotalPayTip(ensureOrderResp.mcht_list);
                      }
              }
    }

    /**
     * 显示优惠多少钱
     */
    private void showRedPacketTip(String amount_text) {
         mTvRedpacketTip.setVisibility(View.VISIBLE);
         mTvRedpacketTip.setText("(已优惠"+amount_text+")");
    }

    /**
     * 生成红包请求Json
     */
    private void buildRedPacketReq(List<PlaceOrderMchtBean> mchtList, boolean needRequest) {
        // A new request is built each call, holding one entry per merchant with its id, amount,
        // freight and pay method. Example: with selectedMchtIndex 1 and flags "1","0" on every
        // merchant, merchant 0 sends its first method's type and merchant 1 sends its second.
        redPacketUseReq=new RedPacketUseReq();
        List<RedMchtInfoBean> redMchtInfoBeanList=new ArrayList<>();
        for(int i=0;i<mchtList.size();i++){
            RedMchtInfoBean redMchtInfoBean=new RedMchtInfoBean();
            //商家id
            redMchtInfoBean.mcht_id=mchtList.get(i).mcht_info.getMcht_id();
            //商家的总金额
            redMchtInfoBean.mcht_amount=mchtList.get(i).amount;
            //物流费
            redMchtInfoBean.mcht_freight_amount=mchtList.get(i).freight_amount;
            //支付方式 selected ==1的

            for(int j=0;j<mchtList.get(i).pay_method_list.size();j++){
                // The changed merchant takes the first method flagged "0" and every other merchant
                // the first flagged "1"; with no match, pay_method is left unset.
                if(i==selectedMchtIndex){
                   if(mchtList.get(i).pay_method_list.get(j).selected.equals("0")){
                       redMchtInfoBean.pay_method=mchtList.get(i).pay_method_list.get(j).type;
                       break;
                   }
                }else{
                    if(mchtList.get(i).pay_method_list.get(j).selected.equals("1")){
                        redMchtInfoBean.pay_method=mchtList.get(i).pay_method_list.get(j).type;
                        break;
                    }
                }

            }
            redMchtInfoBeanList.add(redMchtInfoBean);
        }
        //生成Json
        redPacketUseReq.mchtJson=redMchtInfoBeanList;
        // With needRequest false, the request is only stored for the picker.
        if(needRequest)
            requestRedPacket(redPacketUseReq);
    }

    /**
     * 请求红包
     */
    private void requestRedPacket(RedPacketUseReq redPacketUseReq) {
           // Loading is hidden in onRedPacketInfo or showError.
           showRequestLoading();
           orderPresenter.useRedPacket(this,redPacketUseReq);
    }

    @Override
    public void onRedPacketInfo(RedPacketInfoBean redPacketInfo) {
                // The returned info replaces the count text, the pay flags of selectedMcht are
                // swapped, the packet is cleared, and the totals are redrawn at the server's
                // amount_text with no discount tip.
                hideRequestLoading();
                //重置支付方式.
                resetPayMethods();
                showRedPacketAmount(redPacketInfo);
                updateTotalPayTip(ensureOrderResp.mcht_list);
                mTvRedpacketTip.setVisibility(View.GONE);
                mTvTotalPrice.setText(ensureOrderResp.amount_text);

    }

    private void resetPayMethods() {
        // Returns early when there are no merchants, so selectedRedPacket is not cleared in that
        // case.
        if(ensureOrderResp.mcht_list==null || ensureOrderResp.mcht_list.size()<=0) return;
        selectedRedPacket=null;
        if(selectedMcht!=null){
            PlaceOrderPayTypeBean payTypeBean01=selectedMcht.pay_method_list.get(0);
            PlaceOrderPayTypeBean payTypeBean02=selectedMcht.pay_method_list.get(1);
            // Swaps the first two flags when exactly one is "1": "0","1" becomes "1","0" and the
            // reverse. Other combinations stay as they are, but the row is still refreshed.
            if(payTypeBean01.selected.equals("0") && payTypeBean02.selected.equals("1")){
                payTypeBean01.selected="1";
                payTypeBean02.selected="0";
            }else if(payTypeBean02.selected.equals("0") && payTypeBean01.selected.equals("1")){
                payTypeBean01.selected="0";
                payTypeBean02.selected="1";
            }
            // Uses the position recorded together with selectedMcht in onMerchantOrderChanged.
            orderAdapter.notifyItemChanged(selectedMchtIndex);
        }
    }
}
