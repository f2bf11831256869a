/*
 * Connects MerchantGoodsListFragment's thirteen view fields to views found by id in source. These
 * are the search box and button, the left ExpandableListView and right RecyclerView, the price,
 * freight and cart views, the bottom layout, a SwipeRefreshLayout and a MsgView. Each lookup goes
 * through Utils.findRequiredViewAsType, so a missing id or a wrong view type throws while binding.
 * unbind sets the same thirteen fields and the stored target to null.
 */
package vip.lskdb.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.view.HomeClearSearchEditText;
import vip.lskdb.www.view.SuperTextView;
import vip.lskdb.www.widget.tablayout.widget.MsgView;

public class MerchantGoodsListFragment_ViewBinding implements Unbinder {
  private MerchantGoodsListFragment target;

  @UiThread
  public MerchantGoodsListFragment_ViewBinding(MerchantGoodsListFragment target, View source) {
    // The target is kept only so unbind can clear its fields later.
    this.target = target;

    target.mCseNoWrite = Utils.findRequiredViewAsType(source, R.id.cse_no_write, "field 'mCseNoWrite'", HomeClearSearchEditText.class);
    target.mStvSearchButton = Utils.findRequiredViewAsType(source, R.id.stv_search_button, "field 'mStvSearchButton'", SuperTextView.class);
    target.mIvSelectIcon = Utils.findRequiredViewAsType(source, R.id.iv_select_icon, "field 'mIvSelectIcon'", ImageView.class);
    target.mRlSearchRight = Utils.findRequiredViewAsType(source, R.id.rl_search_right, "field 'mRlSearchRight'", RelativeLayout.class);
    target.mElvLeftContain = Utils.findRequiredViewAsType(source, R.id.elv_left_contain, "field 'mElvLeftContain'", ExpandableListView.class);
    target.mRlvRight = Utils.findRequiredViewAsType(source, R.id.rlv_right, "field 'mRlvRight'", RecyclerView.class);
    target.mTvAllPriceContain = Utils.findRequiredViewAsType(source, R.id.tv_all_price_contain, "field 'mTvAllPriceContain'", TextView.class);
    target.mTvFreightContain = Utils.findRequiredViewAsType(source, R.id.tv_freight_contain, "field 'mTvFreightContain'", TextView.class);
    target.mTvGotoShopingCart = Utils.findRequiredViewAsType(source, R.id.tv_goto_shoping_cart, "field 'mTvGotoShopingCart'", TextView.class);
    target.mIvMerchantShopCart = Utils.findRequiredViewAsType(source, R.id.iv_merchant_shop_cart, "field 'mIvMerchantShopCart'", ImageView.class);
    target.mRlMerchantBottomLayout = Utils.findRequiredViewAsType(source, R.id.rl_merchant_bottom_layout, "field 'mRlMerchantBottomLayout'", RelativeLayout.class);
    // The field mSrlfLeft is bound from id srfl_left; the two names differ, and the id is what the
    // lookup uses.
    target.mSrlfLeft = Utils.findRequiredViewAsType(source, R.id.srfl_left, "field 'mSrlfLeft'", SwipeRefreshLayout.class);
    target.mRtvMsgMchtTip = Utils.findRequiredViewAsType(source, R.id.rtv_msg_mcht_tip, "field 'mRtvMsgMchtTip'", MsgView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantGoodsListFragment target = this.target;
    // Guards against a second unbind, which throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding holds no reference to the fragment
    // afterwards.
    this.target = null;

    target.mCseNoWrite = null;
    target.mStvSearchButton = null;
    target.mIvSelectIcon = null;
    target.mRlSearchRight = null;
    target.mElvLeftContain = null;
    target.mRlvRight = null;
    target.mTvAllPriceContain = null;
    target.mTvFreightContain = null;
    target.mTvGotoShopingCart = null;
    target.mIvMerchantShopCart = null;
    target.mRlMerchantBottomLayout = null;
    target.mSrlfLeft = null;
    target.mRtvMsgMchtTip = null;
  }
}
