/*
 * Finds the pager, tab layout and scan icon of GonaActivity in the given root view and sets its
 * bound fields, failing if a view is missing or has the wrong type; unbind clears those fields.
 */
package vip.lskdb.www;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.view.NoScrollViewPager;
import vip.lskdb.www.widget.tablayout.CommonTabLayout;

public class GonaActivity_ViewBinding implements Unbinder {
  private GonaActivity target;

  @UiThread
  public GonaActivity_ViewBinding(GonaActivity target, View source) {
    this.target = target;

    target.mVpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'mVpHome'", NoScrollViewPager.class);
    target.mBottomTabLayout = Utils.findRequiredViewAsType(source, R.id.bottom_tab_layout, "field 'mBottomTabLayout'", CommonTabLayout.class);
    target.mIvSao = Utils.findRequiredViewAsType(source, R.id.iv_sao, "field 'mIvSao'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GonaActivity target = this.target;
    // A second unbind finds the target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpHome = null;
    target.mBottomTabLayout = null;
    target.mIvSao = null;
  }
}
