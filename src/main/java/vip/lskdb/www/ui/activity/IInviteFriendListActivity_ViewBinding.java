/*
 * Binds the RecyclerView, the custom swipe refresh layout and the empty view of
 * IInviteFriendListActivity by id from the given root view, and nulls them on unbind.
 */
package vip.lskdb.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.widget.MySwipeRefreshLayout;

public class IInviteFriendListActivity_ViewBinding implements Unbinder {
  private IInviteFriendListActivity target;

  @UiThread
  public IInviteFriendListActivity_ViewBinding(IInviteFriendListActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different class.
    target.mRlvContain = Utils.findRequiredViewAsType(source, R.id.rlv_contain, "field 'mRlvContain'", RecyclerView.class);
    target.mMsrfl = Utils.findRequiredViewAsType(source, R.id.msrfl, "field 'mMsrfl'", MySwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IInviteFriendListActivity target = this.target;
    // Guards against a second unbind; the target is cleared before its fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvContain = null;
    target.mMsrfl = null;
    target.emptyView = null;
  }
}
