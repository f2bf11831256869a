/*
 * Connects RedDispActivity's container, close button and scroll view fields to views in the given
 * root, and clears them again. Each lookup checks that the id exists and has the field's type,
 * failing with an error naming the field otherwise. unbind sets all three fields to null, so they
 * must not be used after it.
 */
package vip.lskdb.www.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;

public class RedDispActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value marks the bindings as already released.
   */
  private RedDispActivity target;

  @UiThread
  public RedDispActivity_ViewBinding(RedDispActivity target, View source) {
    this.target = target;

    target.mLlContain = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'mLlContain'", LinearLayout.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedDispActivity target = this.target;
    // Guards against releasing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContain = null;
    target.mIvClose = null;
    target.mScrollView = null;
  }
}
