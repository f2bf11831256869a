/*
 * Connects GuideActivity's five view fields to the views in a given root and clears them again.
 * The constructor looks up each id in source and casts it to the field's type, failing with an
 * error naming the field if the view is absent or of another type. unbind nulls the fields so the
 * activity no longer holds the views.
 */
package vip.lskdb.www.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;

public class GuideActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means unbind has already run.
   */
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.mGuidePrice = Utils.findRequiredViewAsType(source, R.id.guide_price, "field 'mGuidePrice'", TextView.class);
    target.mGuideRedBullNum = Utils.findRequiredViewAsType(source, R.id.guide_red_bull_num, "field 'mGuideRedBullNum'", TextView.class);
    target.mStoreTv = Utils.findRequiredViewAsType(source, R.id.store_tv, "field 'mStoreTv'", TextView.class);
    target.mOtherTv = Utils.findRequiredViewAsType(source, R.id.other_tv, "field 'mOtherTv'", TextView.class);
    target.mGuideImg = Utils.findRequiredViewAsType(source, R.id.guide_img, "field 'mGuideImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuidePrice = null;
    target.mGuideRedBullNum = null;
    target.mStoreTv = null;
    target.mOtherTv = null;
    target.mGuideImg = null;
  }
}
