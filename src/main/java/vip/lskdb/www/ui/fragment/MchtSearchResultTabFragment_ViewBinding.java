/*
 * Finds the ten views MchtSearchResultTabFragment uses in a source view and assigns them to the
 * fragment's fields: the result list, refresh layout, price and delivery texts, cart button and
 * icon, the bottom layouts and the badge. unbind sets them back to null. Each instance binds one
 * fragment, and unbind must follow the constructor exactly once.
 */
package vip.lskdb.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.widget.MySwipeRefreshLayout;
import vip.lskdb.www.widget.tablayout.widget.MsgView;

public class MchtSearchResultTabFragment_ViewBinding implements Unbinder {
  private MchtSearchResultTabFragment target;

  @UiThread
  public MchtSearchResultTabFragment_ViewBinding(MchtSearchResultTabFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from the source
    // view or the view is not of the given class, so the layout must define all ten ids.
    target.mRlSearchResult = Utils.findRequiredViewAsType(source, R.id.rl_search_result, "field 'mRlSearchResult'", RecyclerView.class);
    target.mSFLContain = Utils.findRequiredViewAsType(source, R.id.sfl_contain, "field 'mSFLContain'", MySwipeRefreshLayout.class);
    target.mTvAllPriceContain = Utils.findRequiredViewAsType(source, R.id.tv_all_price_contain, "field 'mTvAllPriceContain'", TextView.class);
    target.mTvFreightContain = Utils.findRequiredViewAsType(source, R.id.tv_freight_contain, "field 'mTvFreightContain'", TextView.class);
    target.mTvGotoShopingCart = Utils.findRequiredViewAsType(source, R.id.tv_goto_shoping_cart, "field 'mTvGotoShopingCart'", TextView.class);
    target.mLlBottomContain = Utils.findRequiredViewAsType(source, R.id.ll_bottom_contain, "field 'mLlBottomContain'", LinearLayout.class);
    target.mIvMerchantShopCart = Utils.findRequiredViewAsType(source, R.id.iv_merchant_shop_cart, "field 'mIvMerchantShopCart'", ImageView.class);
    target.mRlMerchantBottomLayout = Utils.findRequiredViewAsType(source, R.id.rl_merchant_bottom_layout, "field 'mRlMerchantBottomLayout'", RelativeLayout.class);
    target.mRlMainContain = Utils.findRequiredViewAsType(source, R.id.rl_main_contain, "field 'mRlMainContain'", RelativeLayout.class);
    target.mRtvMsgMchtTip = Utils.findRequiredViewAsType(source, R.id.rtv_msg_mcht_tip, "field 'mRtvMsgMchtTip'", MsgView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared first, so a repeated unbind throws
    // instead of clearing twice.
    MchtSearchResultTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference keeps the fragment from holding its old views; these fields
    // must not be used again until a new binding runs.
    target.mRlSearchResult = null;
    target.mSFLContain = null;
    target.mTvAllPriceContain = null;
    target.mTvFreightContain = null;
    target.mTvGotoShopingCart = null;
    target.mLlBottomContain = null;
    target.mIvMerchantShopCart = null;
    target.mRlMerchantBottomLayout = null;
    target.mRlMainContain = null;
    target.mRtvMsgMchtTip = null;
  }
}
