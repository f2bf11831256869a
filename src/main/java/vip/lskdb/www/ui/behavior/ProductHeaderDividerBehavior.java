/*
 * Slides a divider view upward in step with the app bar's collapse. CoordinatorLayout calls
 * onDependentViewChanged whenever the AppBarLayout moves. That method turns the bar's scrolled
 * distance into eased progress. applyTranslation converts the progress into a negative Y
 * translation, using the screen density cached at construction.
 */
package vip.lskdb.www.ui.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import vip.lskdb.www.log.Logger2;

public class ProductHeaderDividerBehavior extends CoordinatorLayout.Behavior<View> {

    private AccelerateDecelerateInterpolator interpolator;
    private final DisplayMetrics displayMetrics;
    private int totalScrollRange;

    public ProductHeaderDividerBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        displayMetrics = context.getResources().getDisplayMetrics();
        interpolator = new AccelerateDecelerateInterpolator();
    }


    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {

        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

        if (dependency instanceof AppBarLayout) {
            AppBarLayout header = (AppBarLayout) dependency;
            totalScrollRange = header.getTotalScrollRange();
            // The bar's Y is negative while it is scrolled up, so this value is positive then; a
            // positive Y makes it negative and the update is skipped.
            int currentScroll = -(int)dependency.getY();
            float dependencyOffset = Math.abs(dependency.getY());
            // Progress is scroll distance over 500 px. At 250 px the offset is 0.5, and the
            // interpolator also returns 0.5. Past 500 px it is held at 1, and at zero scroll the
            // start position is applied.
            float offset = Math.min(dependencyOffset / 500, 1f);
            float interpolatedOffset = 0;
            if (offset <= 1) {
                if(currentScroll>=0){
                    interpolatedOffset = interpolator.getInterpolation(offset);
                    applyTranslation(child,interpolatedOffset);
                    Logger2.d("ProductHeaderImageBehavior", "" + currentScroll);
                }
            }
        }
        // Always reports a change, so the parent treats the child as moved on every call.
        return true;
    }

    private void applyTranslation(View expandedView,float ratio) {
        // Layout top is unaffected by translation, so at progress 1 the view's top lands 80 dp
        // below the parent's top. With density 3 and top 600, 80 dp is 240 px, so translate is 360
        // and the view moves up 360 px; at progress 0.5 it moves up 180.
        float translate = (expandedView.getTop() - 80 * displayMetrics.density) * ratio;
        expandedView.setTranslationY(-translate);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY, boolean consumed) {

        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }
}
