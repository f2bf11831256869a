/*
 * Binds the five views of SearchActivity from its layout by id and type, and unbind clears them
 * all. Each lookup is required, so a layout without one of these ids fails when the binding is
 * constructed. Unbind may run only once, and afterwards the activity's view fields are null, so
 * any later listener that touches them would fail.
 */
package vip.lskdb.www.ui.activity.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.view.HomeClearSearchEditText;
import vip.lskdb.www.view.SuperTextView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup casts to the declared type, so the custom views must actually be those classes
    // in the layout.
    target.mCseNoWrite = Utils.findRequiredViewAsType(source, R.id.cse_no_write, "field 'mCseNoWrite'", HomeClearSearchEditText.class);
    target.mStvSearchButton = Utils.findRequiredViewAsType(source, R.id.stv_search_button, "field 'mStvSearchButton'", SuperTextView.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.mToorbarSearch = Utils.findRequiredViewAsType(source, R.id.toolbarSearch, "field 'mToorbarSearch'", Toolbar.class);
    target.mIvSeLectIcon = Utils.findRequiredViewAsType(source, R.id.iv_select_icon, "field 'mIvSeLectIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Clearing the target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCseNoWrite = null;
    target.mStvSearchButton = null;
    target.mFlContent = null;
    target.mToorbarSearch = null;
    target.mIvSeLectIcon = null;
  }
}
