/*
 * Binds the activity's container field to its view and clears it again. The constructor assigns
 * the required FrameLayout found in the source view; unbind nulls the stored target and the field,
 * and a second unbind throws.
 */
package vip.lskdb.www.ui.activity.shopcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;

public class ShopCartActivity_ViewBinding implements Unbinder {

    private ShopCartActivity target;

    @UiThread
    public ShopCartActivity_ViewBinding(ShopCartActivity target, View source) {
        this.target = target;

        // This ButterKnife helper fails when the id is absent or the view is not a FrameLayout.
        target.mFlContain = Utils.findRequiredViewAsType(source, R.id.fl_contain, "field 'mFlContain'", FrameLayout.class);
    }

    @Override @CallSuper
    public void unbind() {
        ShopCartActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlContain = null;
    }
}
