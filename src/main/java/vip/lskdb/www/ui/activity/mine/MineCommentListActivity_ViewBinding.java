/*
 * Looks up the five views the comment list screen needs in the source view and stores them in the
 * activity's annotated fields, then nulls those same fields on unbind. The constructor must run
 * before the activity touches any of them. Unbind works only once: it clears the stored target
 * first, so a second call throws IllegalStateException.
 */
package vip.lskdb.www.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.view.SuperTextView;
import vip.lskdb.www.widget.MySwipeRefreshLayout;

public class MineCommentListActivity_ViewBinding implements Unbinder {
  private MineCommentListActivity target;

  @UiThread
  public MineCommentListActivity_ViewBinding(MineCommentListActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing from the layout or the view is not of the given
    // class, and the quoted field name goes into that error.
    target.mMsrfl = Utils.findRequiredViewAsType(source, R.id.msrfl, "field 'mMsrfl'", MySwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_contain, "field 'recyclerView'", RecyclerView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.mNotCommentNum = Utils.findRequiredViewAsType(source, R.id.not_comment_num, "field 'mNotCommentNum'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.goto_comment, "field 'comment'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsrfl = null;
    target.recyclerView = null;
    target.titleLayout = null;
    target.mNotCommentNum = null;
    target.comment = null;
  }
}
