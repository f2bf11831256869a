/*
 * Slides a header TextView relative to the TextView with id tv_last_header_product_name as the
 * AppBarLayout collapses. CoordinatorLayout forwards each bar movement to updateOnAppBarScroll.
 * That method turns the scrolled distance into eased progress. applyTransform shifts the child by
 * that fraction of its layout offset from the target, using translation only with no scaling.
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

public class ProductHeaderTextBehavior extends CoordinatorLayout.Behavior {
    private RectF imageBounds = new RectF();
    private RectF lastHeaderBounds = new RectF();
    private int totalScrollRange;
    private int initialWidth;
    private int initialHeight;
    private int initialTop;
    private int initialLeft;
    private AccelerateDecelerateInterpolator interpolator;

    public ProductHeaderTextBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        interpolator = new AccelerateDecelerateInterpolator();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // The cast requires this behavior to be attached to a TextView; any other child type
        // throws ClassCastException.
        return dependsOnAppBar(parent, (TextView) child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return updateOnAppBarScroll(parent, (TextView) child, dependency);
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
        // Looked up on every call; if the parent lacks this id, applyTransform is handed null and
        // throws.
        TextView withoutHeaderName = parent.findViewById(R.id.tv_last_header_product_name);
        if (dependency instanceof AppBarLayout) {
            AppBarLayout header = (AppBarLayout) dependency;
            totalScrollRange = header.getTotalScrollRange();

            // Positive while the bar is scrolled up; a positive Y makes it negative and skips the
            // update.
            int currentScroll = -(int)dependency.getY();
            float dependencyOffset = Math.abs(dependency.getY());
            // Progress is scroll over 500 px, held at 1 beyond 500 px.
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

        // Always reports a change to the parent.
        return true;
    }


    private void applyTransform(TextView child, TextView target, float interpolatedOffset) {
        // Both rectangles are refilled from layout positions on each call.
        captureBounds(imageBounds, child);
        captureBounds(lastHeaderBounds, target);
        // Offsets come from layout positions, which translation leaves untouched, so they scale
        // with progress without compounding. X is the left difference plus 150 px: a child left of
        // 300 and a target left of 100 give 350 at progress 1.
        final float translationX =  (child.getLeft() - target.getLeft()+150) * interpolatedOffset;
        final float translationY =  (child.getTop() - target.getTop()) * interpolatedOffset;
        child.setTranslationX(translationX);
        // Negated, so the child moves up by the top difference: tops of 600 and 100 give -500 at
        // progress 1, putting the child's top level with the target's.
        child.setTranslationY(-translationY);

    }
    private RectF captureBounds(RectF bounds, TextView view) {
        bounds.set(view.getLeft(),view.getTop(),view.getRight(),view.getBottom());
        return bounds;
    }
}
