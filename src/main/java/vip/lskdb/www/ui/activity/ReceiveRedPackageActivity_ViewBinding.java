/*
 * Fills the five view fields of ReceiveRedPackageActivity by looking each one up by id in the
 * given root view, and nulls them all again in unbind. Each lookup throws if the id is missing or
 * the view has a different type.
 */
package vip.lskdb.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;

public class ReceiveRedPackageActivity_ViewBinding implements Unbinder {
  private ReceiveRedPackageActivity target;

  @UiThread
  public ReceiveRedPackageActivity_ViewBinding(ReceiveRedPackageActivity target, View source) {
    this.target = target;

    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    target.savePicLayout = Utils.findRequiredViewAsType(source, R.id.save_pic_layout, "field 'savePicLayout'", RelativeLayout.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", RelativeLayout.class);
    target.redImg = Utils.findRequiredViewAsType(source, R.id.red_package_img, "field 'redImg'", ImageView.class);
    target.backViewLayout = Utils.findRequiredViewAsType(source, R.id.back_view_layout, "field 'backViewLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveRedPackageActivity target = this.target;
    // target is cleared below, so unbind works only once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.savePicLayout = null;
    target.shareLayout = null;
    target.redImg = null;
    target.backViewLayout = null;
  }
}
