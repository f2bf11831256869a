/*
 * Butter Knife binding for ShareTableActivity2. The constructor looks up the two share rows and
 * ll_layout_share in the root view and stores them in the activity's fields;
 * findRequiredViewAsType fails if an id is missing or of another type. unbind nulls those fields
 * and the target.
 */
package vip.lskdb.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;

public class ShareTableActivity2_ViewBinding implements Unbinder {
  private ShareTableActivity2 target;

  @UiThread
  public ShareTableActivity2_ViewBinding(ShareTableActivity2 target, View source) {
    this.target = target;

    target.mLlLeftWeixin = Utils.findRequiredViewAsType(source, R.id.ll_left_weixin, "field 'mLlLeftWeixin'", LinearLayout.class);
    target.mLlRightWeixinCircle = Utils.findRequiredViewAsType(source, R.id.ll_right_weixin_circle, "field 'mLlRightWeixinCircle'", LinearLayout.class);
    target.mLlLayoutShare = Utils.findRequiredViewAsType(source, R.id.ll_layout_share, "field 'mLlLayoutShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareTableActivity2 target = this.target;
    // Calling unbind a second time throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlLeftWeixin = null;
    target.mLlRightWeixinCircle = null;
    target.mLlLayoutShare = null;
  }
}
