/*
 * Connects MerchantEvaluateListFragment's list and refresh-layout fields to views found by id in
 * source, casting each to its field type, and unbind sets both fields and the stored target to
 * null. A second unbind throws IllegalStateException, since the target is already gone.
 */
package vip.lskdb.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.widget.MySwipeRefreshLayout;

public class MerchantEvaluateListFragment_ViewBinding implements Unbinder {
  private MerchantEvaluateListFragment target;

  @UiThread
  public MerchantEvaluateListFragment_ViewBinding(MerchantEvaluateListFragment target,
      View source) {
    this.target = target;

    // Throws if the layout lacks rlv_contain or it is not a RecyclerView.
    target.mRlvContain = Utils.findRequiredViewAsType(source, R.id.rlv_contain, "field 'mRlvContain'", RecyclerView.class);
    target.mMsrfl = Utils.findRequiredViewAsType(source, R.id.msrfl, "field 'mMsrfl'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantEvaluateListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvContain = null;
    target.mMsrfl = null;
  }
}
