/*
 * Binds the activity's RecyclerView and swipe-refresh fields to the views with matching IDs in the
 * given source view, and fails through Utils.findRequiredViewAsType if one is missing or has the
 * wrong type. unbind clears both fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package vip.lskdb.www.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.widget.MySwipeRefreshLayout;

public class InvalidRedPacketListActivity_ViewBinding implements Unbinder {
  private InvalidRedPacketListActivity target;

  @UiThread
  public InvalidRedPacketListActivity_ViewBinding(InvalidRedPacketListActivity target,
      View source) {
    this.target = target;

    target.mRlvInvalid = Utils.findRequiredViewAsType(source, R.id.rlv_invalid, "field 'mRlvInvalid'", RecyclerView.class);
    target.mMsrfl = Utils.findRequiredViewAsType(source, R.id.msrfl, "field 'mMsrfl'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvalidRedPacketListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvInvalid = null;
    target.mMsrfl = null;
  }
}
