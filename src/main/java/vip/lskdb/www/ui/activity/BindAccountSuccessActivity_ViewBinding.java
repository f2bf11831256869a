/*
 * Connects the success activity's annotated view fields to views in the inflated layout and clears
 * them again. Each lookup throws if the id is missing or the view has another type, so after
 * construction all seven fields are set; unbind nulls them and the stored target.
 */
package vip.lskdb.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;

public class BindAccountSuccessActivity_ViewBinding implements Unbinder {
  private BindAccountSuccessActivity target;

  @UiThread
  public BindAccountSuccessActivity_ViewBinding(BindAccountSuccessActivity target, View source) {
    this.target = target;

    // unbind sets these to null, and the activity's countdown handler checks gobackLayout and
    // showTime for null before using them.
    target.gobackLayout = Utils.findRequiredViewAsType(source, R.id.time_down_layout, "field 'gobackLayout'", LinearLayout.class);
    target.showTime = Utils.findRequiredViewAsType(source, R.id.show_time, "field 'showTime'", TextView.class);
    target.backTV = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTV'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.bind_img, "field 'img'", ImageView.class);
    target.informTV = Utils.findRequiredViewAsType(source, R.id.bind_inform_show, "field 'informTV'", TextView.class);
    target.firstTV = Utils.findRequiredViewAsType(source, R.id.bind_notice_first, "field 'firstTV'", TextView.class);
    target.secondTV = Utils.findRequiredViewAsType(source, R.id.bind_notice_second, "field 'secondTV'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BindAccountSuccessActivity target = this.target;
    // A null target means the bindings were already cleared, so repeating unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gobackLayout = null;
    target.showTime = null;
    target.backTV = null;
    target.img = null;
    target.informTV = null;
    target.firstTV = null;
    target.secondTV = null;
  }
}
