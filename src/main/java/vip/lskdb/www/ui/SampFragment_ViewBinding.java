/*
 * Butter Knife binding that assigns the TextView with id abc from the fragment's layout to
 * titleText, and clears that field on unbind.
 */
package vip.lskdb.www.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;

public class SampFragment_ViewBinding implements Unbinder {
  private SampFragment target;

  @UiThread
  public SampFragment_ViewBinding(SampFragment target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SampFragment target = this.target;
    // A second unbind throws, because target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
  }
}
