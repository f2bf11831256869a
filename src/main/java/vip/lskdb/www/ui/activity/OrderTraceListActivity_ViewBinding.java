/*
 * Connects OrderTraceListActivity's RecyclerView field to the view with id my_recycler_view under
 * the given root, and nulls it in unbind. The lookup is required and type-checked, so a missing or
 * mistyped view fails at bind time.
 */
package vip.lskdb.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;

public class OrderTraceListActivity_ViewBinding implements Unbinder {
  private OrderTraceListActivity target;

  @UiThread
  public OrderTraceListActivity_ViewBinding(OrderTraceListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTraceListActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
