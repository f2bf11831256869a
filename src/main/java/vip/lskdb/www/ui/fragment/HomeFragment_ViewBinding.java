/*
 * Finds the seven views HomeFragment uses (toolbar, result list, refresh layout, search box and
 * three images) in a source view and assigns them to the fragment's fields; unbind sets them back
 * to null. The constructor must run first, and unbind may run only once per instance.
 */
package vip.lskdb.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.view.HomeClearSearchEditText;
import vip.lskdb.www.widget.MySwipeRefreshLayout;
import vip.lskdb.www.widget.observablesview.ObservableRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from the source
    // view or the view is not of the given class.
    target.mToolbarHome = Utils.findRequiredViewAsType(source, R.id.toolbar_home, "field 'mToolbarHome'", Toolbar.class);
    target.mRlvHome = Utils.findRequiredViewAsType(source, R.id.rlv_home, "field 'mRlvHome'", ObservableRecyclerView.class);
    target.mMsrlHome = Utils.findRequiredViewAsType(source, R.id.msrl_home, "field 'mMsrlHome'", MySwipeRefreshLayout.class);
    target.mCseHomeSearch = Utils.findRequiredViewAsType(source, R.id.cse_home_search, "field 'mCseHomeSearch'", HomeClearSearchEditText.class);
    target.mIvHomeScan = Utils.findRequiredViewAsType(source, R.id.iv_home_scan, "field 'mIvHomeScan'", ImageView.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    target.mIvHomeLogo = Utils.findRequiredViewAsType(source, R.id.iv_home_logo, "field 'mIvHomeLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local before clearing this.target lets the fields still be nulled
    // below, while a second call finds null and throws.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the fragment from holding its old views after unbinding.
    target.mToolbarHome = null;
    target.mRlvHome = null;
    target.mMsrlHome = null;
    target.mCseHomeSearch = null;
    target.mIvHomeScan = null;
    target.mIvMessage = null;
    target.mIvHomeLogo = null;
  }
}
