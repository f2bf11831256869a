/*
 * Connects UnOpenActivity's logout button field to the SuperTextView with id stv_go_login_out,
 * failing with an error naming the field if that view is missing or of another type. unbind clears
 * the field and throws if it is called again.
 */
package vip.lskdb.www.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.view.SuperTextView;

public class UnOpenActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private UnOpenActivity target;

  @UiThread
  public UnOpenActivity_ViewBinding(UnOpenActivity target, View source) {
    this.target = target;

    target.mStvGoLoginOut = Utils.findRequiredViewAsType(source, R.id.stv_go_login_out, "field 'mStvGoLoginOut'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnOpenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStvGoLoginOut = null;
  }
}
