/*
 * Binds the six views of OrderReportSuccessActivity: the status picture, title, tip, both action
 * buttons and the order container. It looks each one up by id in a source view and writes it into
 * the matching activity field. unbind clears those fields and the stored target, and a second
 * unbind throws.
 */
package vip.lskdb.www.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.view.SuperTextView;

public class OrderReportSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private OrderReportSuccessActivity target;

  @UiThread
  public OrderReportSuccessActivity_ViewBinding(OrderReportSuccessActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not of the requested class. The quoted
    // field name is used in that message.
    target.mIvStatuePic = Utils.findRequiredViewAsType(source, R.id.iv_statue_pic, "field 'mIvStatuePic'", ImageView.class);
    target.mTvTitleStatue = Utils.findRequiredViewAsType(source, R.id.tv_title_statue, "field 'mTvTitleStatue'", TextView.class);
    target.mTvTopTip = Utils.findRequiredViewAsType(source, R.id.tv_top_tip, "field 'mTvTopTip'", TextView.class);
    target.mStvSeeOrderDetail = Utils.findRequiredViewAsType(source, R.id.stv_see_order_detail, "field 'mStvSeeOrderDetail'", SuperTextView.class);
    target.mStvGoHome = Utils.findRequiredViewAsType(source, R.id.stv_go_home, "field 'mStvGoHome'", SuperTextView.class);
    target.mLlReportSuccessOrder = Utils.findRequiredViewAsType(source, R.id.ll_report_success_order, "field 'mLlReportSuccessOrder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderReportSuccessActivity target = this.target;
    // Guards against double unbinding; the target is nulled before the views so a repeated call
    // always reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to views after unbind.
    target.mIvStatuePic = null;
    target.mTvTitleStatue = null;
    target.mTvTopTip = null;
    target.mStvSeeOrderDetail = null;
    target.mStvGoHome = null;
    target.mLlReportSuccessOrder = null;
  }
}
