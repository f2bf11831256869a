/*
 * Connects thirteen view fields of ProductDetailActivity2 to views in the inflated layout when
 * constructed, and sets every one back to null in unbind. Each lookup is required and checked
 * against the field's type, so the layout must contain every id with a compatible view class. The
 * binding keeps a reference to the activity only until unbind, which must be called at most once.
 */
package vip.lskdb.www.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.widget.observablesview.ObservableRecyclerView;

public class ProductDetailActivity2_ViewBinding implements Unbinder {
  /**
   * This reference is held only until unbind, and its null value afterwards marks the binding as
   * cleared.
   */
  private ProductDetailActivity2 target;

  @UiThread
  public ProductDetailActivity2_ViewBinding(ProductDetailActivity2 target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view has another class; the quoted
    // field name identifies the field in that error.
    target.mIvProductPic = Utils.findRequiredViewAsType(source, R.id.iv_product_pic, "field 'mIvProductPic'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvSkuType = Utils.findRequiredViewAsType(source, R.id.tv_sku_type, "field 'mTvSkuType'", TextView.class);
    // The layout must declare the project's ObservableRecyclerView class at this id, not a plain
    // RecyclerView.
    target.mRlvSupplierContent = Utils.findRequiredViewAsType(source, R.id.rlv_supplier_content, "field 'mRlvSupplierContent'", ObservableRecyclerView.class);
    target.mAblLayout = Utils.findRequiredViewAsType(source, R.id.abl_layout, "field 'mAblLayout'", AppBarLayout.class);
    target.mLlBigProductTop = Utils.findRequiredViewAsType(source, R.id.ll_big_product_top, "field 'mLlBigProductTop'", LinearLayout.class);
    target.mLlTopHeader = Utils.findRequiredViewAsType(source, R.id.ll_top_header, "field 'mLlTopHeader'", LinearLayout.class);
    target.mIvLastHeaderImg = Utils.findRequiredViewAsType(source, R.id.iv_last_header_img, "field 'mIvLastHeaderImg'", ImageView.class);
    target.mTvLastHeaderProductName = Utils.findRequiredViewAsType(source, R.id.tv_last_header_product_name, "field 'mTvLastHeaderProductName'", TextView.class);
    target.mTvLastHeaderProductType = Utils.findRequiredViewAsType(source, R.id.tv_last_header_product_type, "field 'mTvLastHeaderProductType'", TextView.class);
    // The view at fl_sku_type_content must be a LinearLayout or a subclass of it, to match the
    // field's type.
    target.mFlSkuTypeContent = Utils.findRequiredViewAsType(source, R.id.fl_sku_type_content, "field 'mFlSkuTypeContent'", LinearLayout.class);
    target.mLlAllContain = Utils.findRequiredViewAsType(source, R.id.ll_all_contain, "field 'mLlAllContain'", CoordinatorLayout.class);
    // This is an untyped lookup, so any view class is accepted for mViewSplit.
    target.mViewSplit = Utils.findRequiredView(source, R.id.view_split, "field 'mViewSplit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity2 target = this.target;
    // The check comes before any clearing, so a repeated unbind fails without touching the
    // activity's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvProductPic = null;
    target.mTvProductName = null;
    target.mTvSkuType = null;
    target.mRlvSupplierContent = null;
    target.mAblLayout = null;
    target.mLlBigProductTop = null;
    target.mLlTopHeader = null;
    target.mIvLastHeaderImg = null;
    target.mTvLastHeaderProductName = null;
    target.mTvLastHeaderProductType = null;
    target.mFlSkuTypeContent = null;
    target.mLlAllContain = null;
    target.mViewSplit = null;
  }
}
