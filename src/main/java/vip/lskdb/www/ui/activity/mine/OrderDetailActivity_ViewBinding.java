/*
 * Looks up, by id in the given root view, each view that OrderDetailActivity reads from its layout
 * and writes the result straight into the activity's field. On unbind it nulls each of those
 * fields so the activity stops referencing the view tree. The constructor must run once before
 * unbind. Every id must exist with a compatible type, or construction fails. The bind list and the
 * clear list name the same thirty-two fields, so adding a view means adding one line to each.
 */
package vip.lskdb.www.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.view.SuperTextView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity between construction and unbind and is null afterwards, which is
     * how a repeated unbind is detected.
     */
    private OrderDetailActivity target;

    /**
     * Runs on the UI thread. Each lookup throws IllegalStateException naming the field when its id
     * is missing from source or the view cannot be cast to the requested class. A layout that
     * drops any of these ids therefore fails here rather than later.
     */
    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        this.target = target;

        // Field names and ids differ in places, as here where mSkuContain reads rlv_sku_contain.
        // The id, not the field name, is what must exist in the layout.
        target.mSkuContain = Utils.findRequiredViewAsType(source, R.id.rlv_sku_contain, "field 'mSkuContain'", RecyclerView.class);
        target.mRlOrderHeader = Utils.findRequiredViewAsType(source, R.id.rl_order_header, "field 'mRlOrderHeader'", RelativeLayout.class);
        target.mLlIsNotPay = Utils.findRequiredViewAsType(source, R.id.ll_is_not_pay, "field 'mLlIsNotPay'", LinearLayout.class);
        target.mIvLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'mIvLeftIcon'", ImageView.class);
        target.mTvOrderDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_desc, "field 'mTvOrderDesc'", TextView.class);
        target.mLlPayTop = Utils.findRequiredViewAsType(source, R.id.ll_pay_top, "field 'mLlPayTop'", LinearLayout.class);
        target.mIvPayLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_pay_left_icon, "field 'mIvPayLeftIcon'", ImageView.class);
        target.mTvPayTip = Utils.findRequiredViewAsType(source, R.id.tv_pay_tip, "field 'mTvPayTip'", TextView.class);
        target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
        target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
        target.mRlvProductDetail = Utils.findRequiredViewAsType(source, R.id.rlv_product_detail, "field 'mRlvProductDetail'", RecyclerView.class);
        target.mRlvPriceContain = Utils.findRequiredViewAsType(source, R.id.rlv_price_contain, "field 'mRlvPriceContain'", RecyclerView.class);
        target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
        target.mTvMarkValue = Utils.findRequiredViewAsType(source, R.id.tv_mark_value, "field 'mTvMarkValue'", TextView.class);
        target.mTvOrderCodeValue = Utils.findRequiredViewAsType(source, R.id.tv_order_code_value, "field 'mTvOrderCodeValue'", TextView.class);
        target.mTvPhoneValue = Utils.findRequiredViewAsType(source, R.id.tv_phone_value, "field 'mTvPhoneValue'", TextView.class);
        target.mTvAddressValue = Utils.findRequiredViewAsType(source, R.id.tv_address_value, "field 'mTvAddressValue'", TextView.class);
        target.mTvOrderTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_order_time_value, "field 'mTvOrderTimeValue'", TextView.class);
        target.mStvButtonStatueValue = Utils.findRequiredViewAsType(source, R.id.stv_button_statue_value, "field 'mStvButtonStatueValue'", SuperTextView.class);
        // mRefuseReceive is taken from stv_button_statue_refuse; the field name does not follow
        // the id.
        target.mRefuseReceive = Utils.findRequiredViewAsType(source, R.id.stv_button_statue_refuse, "field 'mRefuseReceive'", SuperTextView.class);
        target.mStvButtonProvider = Utils.findRequiredViewAsType(source, R.id.stv_button_provider, "field 'mStvButtonProvider'", SuperTextView.class);
        target.mStvButtonGoStatue = Utils.findRequiredViewAsType(source, R.id.stv_button_go_statue, "field 'mStvButtonGoStatue'", SuperTextView.class);
        target.mStvButtonGoBuyAgain = Utils.findRequiredViewAsType(source, R.id.stv_button_go_buy_again, "field 'mStvButtonGoBuyAgain'", SuperTextView.class);
        // Unlike the other Ll-prefixed fields, which are LinearLayouts, this one is cast to
        // RelativeLayout. The view with id ll_button_contain must be a RelativeLayout or a
        // subclass of it.
        target.mLlButtonContain = Utils.findRequiredViewAsType(source, R.id.ll_button_contain, "field 'mLlButtonContain'", RelativeLayout.class);
        target.mDfibRedPacket = Utils.findRequiredViewAsType(source, R.id.dfib_red_packet, "field 'mDfibRedPacket'", ImageView.class);
        // mTotalNum reads tv_total_disp, so renaming either side needs a matching change here.
        target.mTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_disp, "field 'mTotalNum'", TextView.class);
        target.mSkuLayout= Utils.findRequiredViewAsType(source, R.id.sku_layout, "field 'mSkuLayout'", LinearLayout.class);
        // The clickable detail area is bound as a RelativeLayout under id detail_click_layout.
        target.mShowdetailLayout= Utils.findRequiredViewAsType(source, R.id.detail_click_layout, "field 'mShowdetailLayout'", RelativeLayout.class);
        target.mTitleImg = Utils.findRequiredViewAsType(source,R.id.detail_status_img,"field 'mTitleImg'",ImageView.class);
        target.mTitleTV = Utils.findRequiredViewAsType(source,R.id.status_title,"field 'mTitleTV'",TextView.class);
        target.mStatusTV = Utils.findRequiredViewAsType(source,R.id.status_tv,"field 'mStatusTV'",TextView.class);
        target.mConnectMerImg = Utils.findRequiredViewAsType(source,R.id.connect_mer,"field 'mConnectMerImg'",ImageView.class);
    }

    /**
     * Overrides must call through to this method. The target is captured and the field cleared
     * before the views are nulled, so a second call sees null and throws instead of clearing
     * again.
     */
    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same thirty-two fields in the order they were bound; any field added to the
        // constructor needs a matching line here.
        target.mSkuContain = null;
        target.mRlOrderHeader = null;
        target.mLlIsNotPay = null;
        target.mIvLeftIcon = null;
        target.mTvOrderDesc = null;
        target.mLlPayTop = null;
        target.mIvPayLeftIcon = null;
        target.mTvPayTip = null;
        target.mTvPayTime = null;
        target.mTvProductName = null;
        target.mRlvProductDetail = null;
        target.mRlvPriceContain = null;
        target.mTvPayType = null;
        target.mTvMarkValue = null;
        target.mTvOrderCodeValue = null;
        target.mTvPhoneValue = null;
        target.mTvAddressValue = null;
        target.mTvOrderTimeValue = null;
        target.mStvButtonStatueValue = null;
        target.mRefuseReceive = null;
        target.mStvButtonProvider = null;
        target.mStvButtonGoStatue = null;
        target.mStvButtonGoBuyAgain = null;
        target.mLlButtonContain = null;
        target.mDfibRedPacket = null;
        target.mTotalNum = null;
        target.mSkuLayout = null;
        target.mShowdetailLayout = null;
        target.mTitleImg = null;
        target.mTitleTV = null;
        target.mStatusTV = null;
        target.mConnectMerImg = null;
    }
}
