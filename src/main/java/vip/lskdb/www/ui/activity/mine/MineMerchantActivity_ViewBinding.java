/*
 * Fills the merchant screen's RecyclerView and refresh-layout fields from the source view, and
 * nulls both on unbind. Each lookup throws if its id is missing or its view has another type,
 * naming the field in the message.
 */
package vip.lskdb.www.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.widget.MySwipeRefreshLayout;

public class MineMerchantActivity_ViewBinding implements Unbinder {
  private MineMerchantActivity target;

  @UiThread
  public MineMerchantActivity_ViewBinding(MineMerchantActivity target, View source) {
    this.target = target;

    target.mRlvContain = Utils.findRequiredViewAsType(source, R.id.rlv_contain, "field 'mRlvContain'", RecyclerView.class);
    target.mMsrfl = Utils.findRequiredViewAsType(source, R.id.msrfl, "field 'mMsrfl'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMerchantActivity target = this.target;
    // Clearing the target before the fields makes a second unbind fail here instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvContain = null;
    target.mMsrfl = null;
  }
}
