/*
 * Connects the seven view fields of SearchSourceTabFragment to views found in an inflated root by
 * resource id, and clears them again. The fragment's null checks in showSearchTerms and
 * showNoTerms exist because unbind nulls these fields.
 */
package vip.lskdb.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.widget.FlowLayout.TagFlowLayout;

public class SearchSourceTabFragment_ViewBinding implements Unbinder {
  private SearchSourceTabFragment target;

  @UiThread
  public SearchSourceTabFragment_ViewBinding(SearchSourceTabFragment target, View source) {
    this.target = target;

    target.mRvListTerms = Utils.findRequiredViewAsType(source, R.id.rv_list_terms, "field 'mRvListTerms'", RecyclerView.class);
    target.mLlNoterms = Utils.findRequiredViewAsType(source, R.id.ll_no_terms, "field 'mLlNoterms'", LinearLayout.class);
    target.mIvHistoryDelete = Utils.findRequiredViewAsType(source, R.id.iv_history_delete, "field 'mIvHistoryDelete'", ImageView.class);
    target.mTFLNearLayout = Utils.findRequiredViewAsType(source, R.id.tfl_near_layout, "field 'mTFLNearLayout'", TagFlowLayout.class);
    target.mLLSearchNearNoText = Utils.findRequiredViewAsType(source, R.id.ll_search_near_no_text, "field 'mLLSearchNearNoText'", LinearLayout.class);
    target.mTFLHotLayout = Utils.findRequiredViewAsType(source, R.id.tfl_hot_layout, "field 'mTFLHotLayout'", TagFlowLayout.class);
    target.mRlHotSearchTip = Utils.findRequiredViewAsType(source, R.id.rl_hot_search_tip, "field 'mRlHotSearchTip'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSourceTabFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvListTerms = null;
    target.mLlNoterms = null;
    target.mIvHistoryDelete = null;
    target.mTFLNearLayout = null;
    target.mLLSearchNearNoText = null;
    target.mTFLHotLayout = null;
    target.mRlHotSearchTip = null;
  }
}
