/*
 * Binds each view field of `TypeListFragment` to the view with the matching id in its layout, and
 * nulls them all on `unbind`. `mTvBottomTip` is bound to `tv_header` in the fragment's own layout.
 * The grid header inflated in `TypeListFragment.initViews` also holds a `tv_header`, but it is not
 * attached to this layout when binding runs, so it is not the one bound here. A missing id or a
 * wrong view type makes the lookup fail while the view is being set up.
 */
package vip.lskdb.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.view.HomeClearSearchEditText;
import vip.lskdb.www.view.SuperTextView;

public class TypeListFragment_ViewBinding implements Unbinder {
  private TypeListFragment target;

  @UiThread
  public TypeListFragment_ViewBinding(TypeListFragment target, View source) {
    this.target = target;

    target.mCseNoWrite = Utils.findRequiredViewAsType(source, R.id.cse_no_write, "field 'mCseNoWrite'", HomeClearSearchEditText.class);
    target.mStvSearchButton = Utils.findRequiredViewAsType(source, R.id.stv_search_button, "field 'mStvSearchButton'", SuperTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbarSearch, "field 'mToolbar'", Toolbar.class);
    target.mRlvLeft = Utils.findRequiredViewAsType(source, R.id.rlv_left, "field 'mRlvLeft'", RecyclerView.class);
    target.mRlvRightTop = Utils.findRequiredViewAsType(source, R.id.rlv_right_top, "field 'mRlvRightTop'", RecyclerView.class);
    target.mRlvRightBottom = Utils.findRequiredViewAsType(source, R.id.rlv_right_bottom, "field 'mRlvRightBottom'", RecyclerView.class);
    target.mLlRightBottom = Utils.findRequiredViewAsType(source, R.id.ll_right_bottom, "field 'mLlRightBottom'", LinearLayout.class);
    target.mTvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvBottomTip'", TextView.class);
    // All nine lookups must succeed, or binding stops at the first failing id.
    target.mRlAllContain = Utils.findRequiredViewAsType(source, R.id.rl_all_contain, "field 'mRlAllContain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeListFragment target = this.target;
    // Unbinding twice throws, because `target` is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to its views. Any later use of these
    // fields before a new binding will find null.
    target.mCseNoWrite = null;
    target.mStvSearchButton = null;
    target.mToolbar = null;
    target.mRlvLeft = null;
    target.mRlvRightTop = null;
    target.mRlvRightBottom = null;
    target.mLlRightBottom = null;
    target.mTvBottomTip = null;
    target.mRlAllContain = null;
  }
}
