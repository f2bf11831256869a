/*
 * Connects the activity's view fields to the inflated layout. The constructor finds each view by
 * its resource id in the given root view, checks its type and assigns it to the matching field of
 * the target activity. Utils.findRequiredViewAsType fails when a view is missing or has the wrong
 * type, so the layout must contain every id listed here. unbind drops the target reference and
 * sets each bound field to null, so the activity no longer holds the views.
 */
package vip.lskdb.www.ui.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.widget.FlowLayout.TagFlowLayout;
import vip.lskdb.www.widget.MarqueeView.MarqueeView;
import vip.lskdb.www.widget.tablayout.CommonTabLayout;
import vip.lskdb.www.widget.tablayout.widget.MsgView;

public class MerchantDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private MerchantDetailActivity target;

  @UiThread
  public MerchantDetailActivity_ViewBinding(MerchantDetailActivity target, View source) {
    this.target = target;

    target.mTvMerchantFavorableRate = Utils.findRequiredViewAsType(source, R.id.tv_merchant_favorable_rate, "field 'mTvMerchantFavorableRate'", TextView.class);
    target.mTvMerchantSuccessRate = Utils.findRequiredViewAsType(source, R.id.tv_merchant_success_rate, "field 'mTvMerchantSuccessRate'", TextView.class);
    target.mLlRate = Utils.findRequiredViewAsType(source, R.id.ll_rate, "field 'mLlRate'", LinearLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mTbMerchantLayout = Utils.findRequiredViewAsType(source, R.id.tb_merchant_layout, "field 'mTbMerchantLayout'", Toolbar.class);
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
    target.mTflContain = Utils.findRequiredViewAsType(source, R.id.tfl_contain, "field 'mTflContain'", TagFlowLayout.class);
    target.mAblContain = Utils.findRequiredViewAsType(source, R.id.abl_contain, "field 'mAblContain'", AppBarLayout.class);
    target.mCdlLayout = Utils.findRequiredViewAsType(source, R.id.cdl_layout, "field 'mCdlLayout'", CoordinatorLayout.class);
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.mv_merchant_marquee, "field 'mMarqueeView'", MarqueeView.class);
    target.mRlMerchantMarqueeview = Utils.findRequiredViewAsType(source, R.id.rl_merchant_marqueeview, "field 'mRlMerchantMarqueeview'", RelativeLayout.class);
    target.mTvAllPriceContain = Utils.findRequiredViewAsType(source, R.id.tv_all_price_contain, "field 'mTvAllPriceContain'", TextView.class);
    target.mTvFreightContain = Utils.findRequiredViewAsType(source, R.id.tv_freight_contain, "field 'mTvFreightContain'", TextView.class);
    target.mTvGotoShopingCart = Utils.findRequiredViewAsType(source, R.id.tv_goto_shoping_cart, "field 'mTvGotoShopingCart'", TextView.class);
    target.mIvMerchantShopCart = Utils.findRequiredViewAsType(source, R.id.iv_merchant_shop_cart, "field 'mIvMerchantShopCart'", ImageView.class);
    target.mRlMerchantBottomLayout = Utils.findRequiredViewAsType(source, R.id.rl_merchant_bottom_layout, "field 'mRlMerchantBottomLayout'", RelativeLayout.class);
    target.mRtvMsgMchtTip = Utils.findRequiredViewAsType(source, R.id.rtv_msg_mcht_tip, "field 'mRtvMsgMchtTip'", MsgView.class);
    target.mCtlTop = Utils.findRequiredViewAsType(source, R.id.ctl_top, "field 'mCtlTop'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantDetailActivity target = this.target;
    // A second unbind call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are reset, so any later unbind call hits the
    // check above.
    this.target = null;

    target.mTvMerchantFavorableRate = null;
    target.mTvMerchantSuccessRate = null;
    target.mLlRate = null;
    target.mViewpager = null;
    target.mTbMerchantLayout = null;
    target.mTvSubTitle = null;
    target.mTflContain = null;
    target.mAblContain = null;
    target.mCdlLayout = null;
    target.mMarqueeView = null;
    target.mRlMerchantMarqueeview = null;
    target.mTvAllPriceContain = null;
    target.mTvFreightContain = null;
    target.mTvGotoShopingCart = null;
    target.mIvMerchantShopCart = null;
    target.mRlMerchantBottomLayout = null;
    target.mRtvMsgMchtTip = null;
    target.mCtlTop = null;
  }
}
