/*
 * Butter Knife view binder for AddressSuccessActivity. The constructor finds the two required
 * TextViews by id in the source view and writes them into the activity's fields. unbind nulls
 * those fields and its own target reference.
 */
package vip.lskdb.www.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;

public class AddressSuccessActivity_ViewBinding implements Unbinder {
  private AddressSuccessActivity target;

  @UiThread
  public AddressSuccessActivity_ViewBinding(AddressSuccessActivity target, View source) {
    this.target = target;

    target.mTvGoOn = Utils.findRequiredViewAsType(source, R.id.tv_go_on, "field 'mTvGoOn'", TextView.class);
    target.mTvTimeDisplay = Utils.findRequiredViewAsType(source, R.id.tv_time_display, "field 'mTvTimeDisplay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSuccessActivity target = this.target;
    // A second unbind call throws, because the target reference is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGoOn = null;
    target.mTvTimeDisplay = null;
  }
}
