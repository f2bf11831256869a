/*
 * Connects SearchResultTabFragment's six view fields to views found by id in a given root view,
 * and sets them back to null on unbind.
 */
package vip.lskdb.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.widget.MySwipeRefreshLayout;
import vip.lskdb.www.widget.tablayout.widget.MsgView;

public class SearchResultTabFragment_ViewBinding implements Unbinder {
  private SearchResultTabFragment target;

  @UiThread
  public SearchResultTabFragment_ViewBinding(SearchResultTabFragment target, View source) {
    this.target = target;

    target.mRlSearchResult = Utils.findRequiredViewAsType(source, R.id.rl_search_result, "field 'mRlSearchResult'", RecyclerView.class);
    target.mIvBackPic = Utils.findRequiredViewAsType(source, R.id.iv_back_pic, "field 'mIvBackPic'", ImageView.class);
    target.mIvShopPic = Utils.findRequiredViewAsType(source, R.id.iv_shop_pic, "field 'mIvShopPic'", ImageView.class);
    target.mIvCategoryPic = Utils.findRequiredViewAsType(source, R.id.iv_category_pic, "field 'mIvCategoryPic'", ImageView.class);
    target.mSFLContain = Utils.findRequiredViewAsType(source, R.id.sfl_contain, "field 'mSFLContain'", MySwipeRefreshLayout.class);
    target.mRtvMsgSearchTip = Utils.findRequiredViewAsType(source, R.id.rtv_msg_search_tip, "field 'mRtvMsgSearchTip'", MsgView.class);
  }

  /**
   * Can succeed once per binding. A second call throws IllegalStateException because target has
   * already been set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchResultTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlSearchResult = null;
    target.mIvBackPic = null;
    target.mIvShopPic = null;
    target.mIvCategoryPic = null;
    target.mSFLContain = null;
    target.mRtvMsgSearchTip = null;
  }
}
