/*
 * Binds and releases the nine view fields of CommentActivity. The constructor looks up each id in
 * the given root view and casts it to the field's type through Utils, which fails when a view is
 * missing or has the wrong type. unbind sets the same fields to null and then clears the target,
 * so a second call throws IllegalStateException. Each field set in the constructor has a matching
 * line in unbind.
 */
package vip.lskdb.www.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.view.CommentRatingBar;
import vip.lskdb.www.view.SuperTextView;

public class CommentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the bindings as cleared.
   */
  private CommentActivity target;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    this.target = target;

    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mTvProductPrice'", TextView.class);
    target.mComRatBarProduct = Utils.findRequiredViewAsType(source, R.id.com_rat_bar_product, "field 'mComRatBarProduct'", CommentRatingBar.class);
    target.mComRatBarService = Utils.findRequiredViewAsType(source, R.id.com_rat_bar_service, "field 'mComRatBarService'", CommentRatingBar.class);
    target.mStvNext = Utils.findRequiredViewAsType(source, R.id.stv_next, "field 'mStvNext'", SuperTextView.class);
    target.mInput = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'mInput'", EditText.class);
    target.mInputAccount = Utils.findRequiredViewAsType(source, R.id.input_account, "field 'mInputAccount'", TextView.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", RelativeLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rlv_sku_contain, "field 'mListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind fails here because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProductName = null;
    target.mTvProductPrice = null;
    target.mComRatBarProduct = null;
    target.mComRatBarService = null;
    target.mStvNext = null;
    target.mInput = null;
    target.mInputAccount = null;
    target.inputLayout = null;
    target.mListView = null;
  }
}
