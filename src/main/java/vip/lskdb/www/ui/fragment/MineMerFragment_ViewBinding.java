/*
 * Connects MineMerFragment's five @BindView fields to views in the inflated layout, and clears
 * them on unbind. Each id must be present with the declared type, or the lookup throws. After the
 * single allowed unbind, the fields are null.
 */
package vip.lskdb.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;

public class MineMerFragment_ViewBinding implements Unbinder {
  private MineMerFragment target;

  @UiThread
  public MineMerFragment_ViewBinding(MineMerFragment target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    // MineMerFragment's handler checks this toast field for null, so clearing it makes late show
    // and hide messages do nothing.
    target.toast = Utils.findRequiredViewAsType(source, R.id.toast_tv, "field 'toast'", TextView.class);
    target.bindTV = Utils.findRequiredViewAsType(source, R.id.bind_btn, "field 'bindTV'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMerFragment target = this.target;
    // A second call fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.toast = null;
    target.bindTV = null;
    target.titleLayout = null;
    target.emptyView = null;
  }
}
