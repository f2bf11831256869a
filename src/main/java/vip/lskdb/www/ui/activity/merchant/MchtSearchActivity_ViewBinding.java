/*
 * Binds the five @BindView fields of MchtSearchActivity to views under a given root and clears
 * them on unbind. findRequiredViewAsType fails when an id is missing or has a different type.
 * unbind works once per binding.
 */
package vip.lskdb.www.ui.activity.merchant;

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

public class MchtSearchActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fields; nulling it marks the bindings as cleared.
   */
  private MchtSearchActivity target;

  @UiThread
  public MchtSearchActivity_ViewBinding(MchtSearchActivity target, View source) {
    this.target = target;

    target.mCseNoWrite = Utils.findRequiredViewAsType(source, R.id.cse_no_write, "field 'mCseNoWrite'", HomeClearSearchEditText.class);
    target.mStvSearchButton = Utils.findRequiredViewAsType(source, R.id.stv_search_button, "field 'mStvSearchButton'", SuperTextView.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.mToorbarSearch = Utils.findRequiredViewAsType(source, R.id.toolbarSearch, "field 'mToorbarSearch'", Toolbar.class);
    target.mIvSeLectIcon = Utils.findRequiredViewAsType(source, R.id.iv_select_icon, "field 'mIvSeLectIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MchtSearchActivity target = this.target;
    // A second unbind reaches this check after the first call has nulled target, so it throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCseNoWrite = null;
    target.mStvSearchButton = null;
    target.mFlContent = null;
    target.mToorbarSearch = null;
    target.mIvSeLectIcon = null;
  }
}
