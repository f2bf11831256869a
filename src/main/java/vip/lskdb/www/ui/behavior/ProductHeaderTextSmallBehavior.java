/*
 * Slides a second header TextView relative to the view with id tv_last_header_product_type as the
 * AppBarLayout collapses. onDependentViewChanged forwards to updateOnAppBarScroll, which converts
 * the bar's scrolled distance into eased progress. applyTransform then translates the child by
 * that fraction of its layout offset from the target. Flings are routed through handleNestedFling,
 * which leaves them to the base class.
 */
package vip.lskdb.www.ui.behavior;

import android.content.Context;
import android.graphics.RectF;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import vip.lskdb.www.R;
import vip.lskdb.www.log.Logger2;

public class ProductHeaderTextSmallBehavior extends CoordinatorLayout.Behavior {
    private RectF imageBounds = new RectF();
    private RectF lastHeaderBounds = new RectF();
    private int totalScrollRange;
    private int initialWidth;
    private int initialHeight;
    private int initialTop;
    private int initialLeft;
    private AccelerateDecelerateInterpolator interpolator;

    public ProductHeaderTextSmallBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        interpolator = new AccelerateDecelerateInterpolator();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // The cast requires this behavior to be attached to a TextView; another child type throws
        // ClassCastException.
        return dependsOnAppBar(parent, (TextView) child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return updateOnAppBarScroll(parent, (TextView) child, dependency);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY, boolean consumed) {

        return handleNestedFling(coordinatorLayout,(TextView) child, target, velocityX, velocityY, consumed);
    }

    public boolean dependsOnAppBar(CoordinatorLayout parent, TextView child, View dependency) {
        return dependency instanceof AppBarLayout;
    }
    public boolean updateOnAppBarScroll(CoordinatorLayout parent, TextView child, View dependency) {
        // Snapshots the child's size and layout position while the bar sits fully expanded.
        if(dependency.getY()==0){
            initialWidth = child.getWidth();
            initialHeight = child.getHeight();
            initialTop = child.getTop();
            initialLeft = child.getLeft();
        }
        // Looked up on every call; if the parent lacks this id, applyTransform reads from null and
        // throws.
        TextView withoutHeaderName = parent.findViewById(R.id.tv_last_header_product_type);
        if (dependency instanceof AppBarLayout) {
            AppBarLayout header = (AppBarLayout) dependency;
            totalScrollRange = header.getTotalScrollRange();

            // Positive while the bar is scrolled up; a positive Y makes it negative, and the
            // transform is skipped.
            int currentScroll = -(int)dependency.getY();
            float dependencyOffset = Math.abs(dependency.getY());
            // Progress is scroll over 500 px. At 250 px the interpolated value is 0.5, and past
            // 500 px the progress is held at 1.
            float offset = Math.min(dependencyOffset / 500, 1f);
            float interpolatedOffset = 0;
            if (offset <= 1) {
                if(currentScroll>=0){
                    interpolatedOffset = interpolator.getInterpolation(offset);
                    applyTransform(child, withoutHeaderName, interpolatedOffset);
                    Logger2.d("ProductHeaderImageBehavior", "" + currentScroll);
                }
            }
        }
        // Always reports a change, so the parent treats the child as moved each time.
        return true;
    }

    public boolean handleNestedFling(CoordinatorLayout coordinatorLayout, TextView child, View target, float velocityX, float velocityY, boolean consumed) {
        // Calls the base implementation directly, so the fling result is whatever
        // CoordinatorLayout.Behavior returns for these arguments.
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    private void applyTransform(View child, View target, float interpolatedOffset) {
        // Layout positions ignore translation, so each call starts from the same numbers: a child
        // left of 200 and a target left of 50 at progress 0.5 give (200 - 50 + 150) * 0.5 = 150.
        final float translationX =  (child.getLeft() - target.getLeft()+150) * interpolatedOffset;
        final float translationY =  (child.getTop() - target.getTop()) * interpolatedOffset;
        child.setTranslationX(translationX);
        // Negated, so the child rises: tops of 500 and 120 at progress 0.5 give 190, applied as
        // -190.
        child.setTranslationY(-translationY);

    }
}
