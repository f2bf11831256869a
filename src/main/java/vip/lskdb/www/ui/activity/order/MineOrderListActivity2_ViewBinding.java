/*
 * Looks up the tab strip, order list RecyclerView and swipe-refresh container of
 * MineOrderListActivity2 in a source view and stores them in the activity's fields. It then clears
 * them again on unbind. The constructor must run before unbind, and unbind may run only once.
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
import vip.lskdb.www.widget.tablayout.CommonTabLayout;

public class MineOrderListActivity2_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as cleared.
   */
  private MineOrderListActivity2 target;

  @UiThread
  public MineOrderListActivity2_ViewBinding(MineOrderListActivity2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and puts
    // the quoted field name in the error message.
    target.mCtlTop = Utils.findRequiredViewAsType(source, R.id.ctl_top, "field 'mCtlTop'", CommonTabLayout.class);
    target.mRlvOrderListContain = Utils.findRequiredViewAsType(source, R.id.rlv_order_list_contain, "field 'mRlvOrderListContain'", RecyclerView.class);
    target.mMySwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mySwipeRefreshLayout, "field 'mMySwipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOrderListActivity2 target = this.target;
    // A second unbind call fails here rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCtlTop = null;
    target.mRlvOrderListContain = null;
    target.mMySwipeRefreshLayout = null;
  }
}
