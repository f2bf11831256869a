/*
 * Plays a one-shot shrink-and-move animation on a product image inside the child view the first
 * time a vertical nested scroll consumes positive distance. onStartNestedScroll accepts vertical
 * scrolls, and onNestedScroll watches dyConsumed. The animationPending flag lets
 * animateProductImage run once per behavior instance. The remaining overrides only delegate to the
 * base class.
 */
package vip.lskdb.www.ui.behavior;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import vip.lskdb.www.R;
import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.utils.ScreenUtils;

public class ProductHeaderBehavior extends CoordinatorLayout.Behavior<View> {
    private static String TAG = "ProductHeaderBehavior";
    /**
     * Cleared on the first trigger and never set back, so later scrolls do not replay the
     * animation.
     */
    private boolean animationPending = true;

    public ProductHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Accepts when the axes equal exactly SCROLL_AXIS_VERTICAL; a mask that also holds the
        // horizontal bit is left to the base class.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        Logger2.d(TAG+"dyConsumed", ""+dyConsumed);
        // Only positive consumed distance triggers; zero or negative values leave the flag
        // pending.
        if(dyConsumed>0 && animationPending){
            animationPending = false;
            animateProductImage(child);
        }
    }

    private void animateProductImage(View child) {
        // Looked up inside the child, so the child's layout must hold a view with this id for the
        // animators to have a target.
        ImageView pic = child.findViewById(R.id.iv_product_pic);
        TextView name = child.findViewById(R.id.tv_product_name);
        TextView type = child.findViewById(R.id.tv_sku_type);
        // Start X for the image is half the value ScreenUtils.getScreenWidth returns.
        float tx_width_center = (ScreenUtils.getScreenWidth(child.getContext())/2);
        float tx_width_offset = tx_width_center-45*2;
        float ty_height_center = 194;
        float ty_height_offset = ty_height_center-(35*2);
        // The image scales from full size to 75/230, about 0.33, so a 230 px wide image ends about
        // 75 px wide.
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(pic,"scaleY",1f,75/230f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(pic,"scaleX",1f,75/230f);
        // Translation starts at the center values and ends at 90 px X and 70 px Y, so the image
        // first jumps to the start offsets; with a returned width of 1080, X runs from 540 to 90.
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(pic,"translationX", tx_width_center, 45*2);
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(pic,"translationY",ty_height_center, 35*2);

        AnimatorSet animatorSet = new AnimatorSet();
        // All four animators start together and share the 500 ms duration set below.
        animatorSet.play(translationXAnimator).with(translationYAnimator).with(scaleYAnimator).with(scaleXAnimator);
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);

    }
}
