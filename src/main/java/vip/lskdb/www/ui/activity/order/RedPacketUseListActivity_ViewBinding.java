/*
 * Connects the RecyclerView field of RedPacketUseListActivity to the inflated layout, and clears
 * that field in unbind. Unbinding twice throws IllegalStateException, because the target is nulled
 * on the first call.
 */
package vip.lskdb.www.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;

public class RedPacketUseListActivity_ViewBinding implements Unbinder {
  private RedPacketUseListActivity target;

  @UiThread
  public RedPacketUseListActivity_ViewBinding(RedPacketUseListActivity target, View source) {
    this.target = target;

    // This is a required lookup, so a missing id or a view that is not a RecyclerView makes
    // construction fail instead of leaving the field null.
    target.mRlvRedPacketContain = Utils.findRequiredViewAsType(source, R.id.rlv_red_packet_contain, "field 'mRlvRedPacketContain'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketUseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvRedPacketContain = null;
  }
}
