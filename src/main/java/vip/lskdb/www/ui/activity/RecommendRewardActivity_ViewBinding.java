/*
 * Fills the seven view fields of RecommendRewardActivity by looking each one up by id in the given
 * root view, with the share button typed as SuperTextView. unbind nulls every field again so the
 * views are not kept after the screen is torn down. Each lookup throws if the id is missing or the
 * view is of another type, so the layout has to provide all seven ids.
 */
package vip.lskdb.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.view.SuperTextView;

public class RecommendRewardActivity_ViewBinding implements Unbinder {
  private RecommendRewardActivity target;

  @UiThread
  public RecommendRewardActivity_ViewBinding(RecommendRewardActivity target, View source) {
    this.target = target;

    // The quoted field names appear only in the exception message raised when a lookup fails.
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    target.totalRedpackage = Utils.findRequiredViewAsType(source, R.id.total_red_package, "field 'totalRedpackage'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", SuperTextView.class);
    target.recommendTV = Utils.findRequiredViewAsType(source, R.id.recommend_friends, "field 'recommendTV'", TextView.class);
    target.backgroundLayout = Utils.findRequiredViewAsType(source, R.id.background_view, "field 'backgroundLayout'", LinearLayout.class);
    target.backgroundView = Utils.findRequiredViewAsType(source, R.id.background_img, "field 'backgroundView'", ImageView.class);
    target.backViewLayout = Utils.findRequiredViewAsType(source, R.id.back_view_layout, "field 'backViewLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendRewardActivity target = this.target;
    // Because target is cleared just below, a second unbind call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.totalRedpackage = null;
    target.share = null;
    target.recommendTV = null;
    target.backgroundLayout = null;
    target.backgroundView = null;
    target.backViewLayout = null;
  }
}
