/*
 * Connects each view field of PayPrepareActivity to the view with the matching id under a given
 * root, and clears those fields again. The constructor fills eighteen fields by id and type, and
 * unbind sets the same eighteen to null. One instance serves one target, and after unbind it
 * cannot be used again.
 */
package vip.lskdb.www.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.view.SuperTextView;
import vip.lskdb.www.widget.htmltextview.HtmlTextView;

public class PayPrepareActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private PayPrepareActivity target;

  /**
   * Each lookup is a required one, so a missing view or a view of another class stops binding; the
   * quoted field name identifies which one failed.
   */
  @UiThread
  public PayPrepareActivity_ViewBinding(PayPrepareActivity target, View source) {
    this.target = target;

    target.mIvReportSuccessStatuePic = Utils.findRequiredViewAsType(source, R.id.iv_report_success_statue_pic, "field 'mIvReportSuccessStatuePic'", ImageView.class);
    target.mTvReportSuccessTitleStatue = Utils.findRequiredViewAsType(source, R.id.tv_report_success_title_statue, "field 'mTvReportSuccessTitleStatue'", TextView.class);
    target.mTvReportSuccessTopTip = Utils.findRequiredViewAsType(source, R.id.tv_report_success_top_tip, "field 'mTvReportSuccessTopTip'", TextView.class);
    target.mStvSeeOrderDetail = Utils.findRequiredViewAsType(source, R.id.stv_see_order_detail, "field 'mStvSeeOrderDetail'", SuperTextView.class);
    target.mStvGoHome = Utils.findRequiredViewAsType(source, R.id.stv_go_home, "field 'mStvGoHome'", SuperTextView.class);
    target.mLlReportSuccessLayout = Utils.findRequiredViewAsType(source, R.id.ll_report_success_layout, "field 'mLlReportSuccessLayout'", LinearLayout.class);
    target.mIvStatuePic = Utils.findRequiredViewAsType(source, R.id.iv_statue_pic, "field 'mIvStatuePic'", ImageView.class);
    target.mTvTitleStatue = Utils.findRequiredViewAsType(source, R.id.tv_title_statue, "field 'mTvTitleStatue'", TextView.class);
    target.mTvTopTip = Utils.findRequiredViewAsType(source, R.id.tv_top_tip, "field 'mTvTopTip'", TextView.class);
    target.mTvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'mTvTimer'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mHtvPriceValue = Utils.findRequiredViewAsType(source, R.id.htv_price_value, "field 'mHtvPriceValue'", HtmlTextView.class);
    target.mRlvPayList = Utils.findRequiredViewAsType(source, R.id.rlv_pay_list, "field 'mRlvPayList'", RecyclerView.class);
    target.mLlGoPayLayout = Utils.findRequiredViewAsType(source, R.id.ll_go_pay_layout, "field 'mLlGoPayLayout'", NestedScrollView.class);
    target.mTvGoPay = Utils.findRequiredViewAsType(source, R.id.tv_go_pay, "field 'mTvGoPay'", TextView.class);
    target.mTvReportSuccessProductNum = Utils.findRequiredViewAsType(source, R.id.tv_report_success_product_num, "field 'mTvReportSuccessProductNum'", TextView.class);
    target.mTvReportSuccessMoney = Utils.findRequiredViewAsType(source, R.id.tv_report_success_money, "field 'mTvReportSuccessMoney'", TextView.class);
    target.mLlReportSuccessOrder = Utils.findRequiredViewAsType(source, R.id.ll_report_success_order, "field 'mLlReportSuccessOrder'", LinearLayout.class);
  }

  /**
   * The target reference is cleared before the fields are, so a second call throws "Bindings
   * already cleared." instead of touching the activity again.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayPrepareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With the fields nulled, the activity no longer holds these views after unbinding.
    target.mIvReportSuccessStatuePic = null;
    target.mTvReportSuccessTitleStatue = null;
    target.mTvReportSuccessTopTip = null;
    target.mStvSeeOrderDetail = null;
    target.mStvGoHome = null;
    target.mLlReportSuccessLayout = null;
    target.mIvStatuePic = null;
    target.mTvTitleStatue = null;
    target.mTvTopTip = null;
    target.mTvTimer = null;
    target.mTvPayType = null;
    target.mHtvPriceValue = null;
    target.mRlvPayList = null;
    target.mLlGoPayLayout = null;
    target.mTvGoPay = null;
    target.mTvReportSuccessProductNum = null;
    target.mTvReportSuccessMoney = null;
    target.mLlReportSuccessOrder = null;
  }
}
