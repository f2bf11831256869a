/*
 * Binds the container view for CategoryActivity from its layout and clears it again on unbind. The
 * pair of calls sets the field for the activity's lifetime.
 */
package vip.lskdb.www.ui.activity.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;

public class CategoryActivity_ViewBinding implements Unbinder {
  private CategoryActivity target;

  @UiThread
  public CategoryActivity_ViewBinding(CategoryActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a FrameLayout, so a layout
    // change fails early.
    target.mFlCategoryContain = Utils.findRequiredViewAsType(source, R.id.fl_category_contain, "field 'mFlCategoryContain'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlCategoryContain = null;
  }
}
