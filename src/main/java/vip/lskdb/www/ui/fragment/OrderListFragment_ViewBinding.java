/*
 * Binds OrderListFragment's order RecyclerView and MySwipeRefreshLayout fields from its layout,
 * following ButterKnife's Unbinder contract. The constructor finds both views under the given
 * root, and unbind nulls them.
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

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    // A missing id or wrong view type throws here, so the layout must define both views with these
    // types.
    target.mRlvOrderList = Utils.findRequiredViewAsType(source, R.id.rlv_order_list, "field 'mRlvOrderList'", RecyclerView.class);
    target.mMySwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mySwipeRefreshLayout, "field 'mMySwipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    // The target is cleared on the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvOrderList = null;
    target.mMySwipeRefreshLayout = null;
  }
}
