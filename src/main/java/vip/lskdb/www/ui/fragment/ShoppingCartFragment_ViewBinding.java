/*
 * Assigns twenty-three view fields of ShoppingCartFragment from an inflated root by resource id,
 * and sets them back to null on unbind. Assignment is direct, so each of these fields must be
 * reachable from this package. Between construction and unbind, code in ShoppingCartFragment can
 * use the fields without null checks. After unbind each one is null.
 */
package vip.lskdb.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.view.SuperTextView;
import vip.lskdb.www.widget.pinsectionlistview.PinnedHeaderExpandableListView;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  private ShoppingCartFragment target;

  @UiThread
  public ShoppingCartFragment_ViewBinding(ShoppingCartFragment target, View source) {
    this.target = target;

    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The list container is typed as PinnedHeaderExpandableListView, so the layout must use that
    // class for this id, not a plain list view.
    target.mPhelvContain = Utils.findRequiredViewAsType(source, R.id.phelv_contain, "field 'mPhelvContain'", PinnedHeaderExpandableListView.class);
    target.mIvEmptyPic = Utils.findRequiredViewAsType(source, R.id.iv_empty_pic, "field 'mIvEmptyPic'", ImageView.class);
    target.mTvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'mTvEmptyText'", TextView.class);
    // The refresh control is bound as SuperTextView. A different widget class at this id would
    // fail the type check.
    target.mStvRefresh = Utils.findRequiredViewAsType(source, R.id.stv_refresh, "field 'mStvRefresh'", SuperTextView.class);
    target.mLlEmptyContain = Utils.findRequiredViewAsType(source, R.id.ll_empty_contain, "field 'mLlEmptyContain'", LinearLayout.class);
    target.mIvRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'mIvRightImage'", ImageView.class);
    target.mTvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'mTvEmptyTip'", TextView.class);
    target.mTvWarmText = Utils.findRequiredViewAsType(source, R.id.tv_warm_text, "field 'mTvWarmText'", TextView.class);
    target.mLlWarmContain = Utils.findRequiredViewAsType(source, R.id.ll_warm_contain, "field 'mLlWarmContain'", LinearLayout.class);
    target.mTvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'mTvAllPrice'", TextView.class);
    target.mTvGotoPay = Utils.findRequiredViewAsType(source, R.id.tv_goto_pay, "field 'mTvGotoPay'", TextView.class);
    target.mLlShopCartBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_shop_cart_bottom_layout, "field 'mLlShopCartBottomLayout'", LinearLayout.class);
    target.mTvCalculatePriceAgain = Utils.findRequiredViewAsType(source, R.id.tv_calculate_price_again, "field 'mTvCalculatePriceAgain'", TextView.class);
    target.mCheckBoxAll = Utils.findRequiredViewAsType(source, R.id.checkbox_all, "field 'mCheckBoxAll'", CheckBox.class);
    target.mCheckBoxDeleteAll = Utils.findRequiredViewAsType(source, R.id.checkbox_delete_all, "field 'mCheckBoxDeleteAll'", CheckBox.class);
    target.mTvDeleteAll = Utils.findRequiredViewAsType(source, R.id.tv_delete_all, "field 'mTvDeleteAll'", TextView.class);
    target.mLlDeleteAll = Utils.findRequiredViewAsType(source, R.id.ll_delete_all, "field 'mLlDeleteAll'", LinearLayout.class);
    // This view is bound with findRequiredView and has no type check, so any view class is
    // accepted for this id.
    target.mViewSplit = Utils.findRequiredView(source, R.id.view_split, "field 'mViewSplit'");
    target.mRlDetailContain = Utils.findRequiredViewAsType(source, R.id.rl_detail_contain, "field 'mRlDetailContain'", RelativeLayout.class);
    // The field name does not follow its id here: cartBottomLayout takes
    // rl_shop_cart_bottom_contain, which is separate from mLlShopCartBottomLayout above.
    target.cartBottomLayout = Utils.findRequiredViewAsType(source, R.id.rl_shop_cart_bottom_contain, "field 'cartBottomLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartFragment target = this.target;
    // target is cleared before the fields are reset, so a repeated unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset in the same order. A field added to one
    // list needs the matching line in the other.
    target.mTvCenterTitle = null;
    target.mTvRightText = null;
    target.mToolbar = null;
    target.mPhelvContain = null;
    target.mIvEmptyPic = null;
    target.mTvEmptyText = null;
    target.mStvRefresh = null;
    target.mLlEmptyContain = null;
    target.mIvRightImage = null;
    target.mTvEmptyTip = null;
    target.mTvWarmText = null;
    target.mLlWarmContain = null;
    target.mTvAllPrice = null;
    target.mTvGotoPay = null;
    target.mLlShopCartBottomLayout = null;
    target.mTvCalculatePriceAgain = null;
    target.mCheckBoxAll = null;
    target.mCheckBoxDeleteAll = null;
    target.mTvDeleteAll = null;
    target.mLlDeleteAll = null;
    target.mViewSplit = null;
    target.mRlDetailContain = null;
    target.cartBottomLayout = null;
  }
}
