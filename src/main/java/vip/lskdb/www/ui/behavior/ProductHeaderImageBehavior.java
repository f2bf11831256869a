/*
 * Morphs a header ImageView toward the ImageView with id iv_last_header_img as the AppBarLayout
 * collapses. Each time the bar moves, updateOnAppBarScroll computes eased progress from the
 * scrolled distance. applyTransform then sets the child's scale and translation, so that at full
 * progress the child's size and center match the target's. The two RectF fields are refilled on
 * every call rather than allocated.
 */
package vip.lskdb.www.ui.behavior;

import android.content.Context;
import android.graphics.RectF;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import vip.lskdb.www.R;
import vip.lskdb.www.log.Logger2;

public class ProductHeaderImageBehavior extends CoordinatorLayout.Behavior{
    private RectF imageBounds = new RectF();
    private RectF lastHeaderBounds = new RectF();
    private int totalScrollRange;
    private int initialWidth;
    private int initialHeight;
    private int initialTop;
    private int initialLeft;
    private AccelerateDecelerateInterpolator interpolator;

    public ProductHeaderImageBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        interpolator = new AccelerateDecelerateInterpolator();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // The cast requires this behavior to be attached to an ImageView; any other child type
        // throws ClassCastException.
        return dependsOnAppBar(parent, (ImageView) child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return updateOnAppBarScroll(parent, (ImageView) child, dependency);
    }

    public boolean dependsOnAppBar(CoordinatorLayout parent, ImageView child, View dependency) {
        return dependency instanceof AppBarLayout;
    }
    public boolean updateOnAppBarScroll(CoordinatorLayout parent, ImageView child, View dependency) {
        // Snapshots the child's size and layout position while the bar sits fully expanded.
        if(dependency.getY()==0){

            initialWidth = child.getWidth();
            initialHeight = child.getHeight();
            initialTop = child.getTop();
            initialLeft = child.getLeft();
        }

        // Looked up on every call; the parent must contain this id, otherwise captureBounds is
        // called on null and throws.
        ImageView withiconHeaderImage = parent.findViewById(R.id.iv_last_header_img);
        if (dependency instanceof AppBarLayout) {
            AppBarLayout header = (AppBarLayout) dependency;
            totalScrollRange = header.getTotalScrollRange();

            int currentScroll = -(int)dependency.getY();
            float dependencyOffset = Math.abs(dependency.getY());
            // Progress is scroll over 500 px. At 500 px it is 1, which is the full transform, and
            // it is held at 1 beyond that.
            float offset = Math.min(dependencyOffset / 500, 1f);
            float interpolatedOffset = 0;
            if (offset <= 1) {
                if(currentScroll>=0){
                    interpolatedOffset = interpolator.getInterpolation(offset);
                    applyTransform(child, withiconHeaderImage, interpolatedOffset);
                    Logger2.d("ProductHeaderImageBehavior", "" + currentScroll);
                }
            }
        }
        return true;
    }

    private void applyTransform(ImageView child, ImageView target, float interpolatedOffset) {
        // Left, top, right and bottom are layout positions that the translation and scale set
        // below do not change, so repeated calls read the same bounds and the transform never
        // compounds.
        captureBounds(imageBounds, child);
        captureBounds(lastHeaderBounds, target);

        float offsetScl = 1f;
        // Scale runs linearly from 1 to the size ratio; for a 230 px child and a 75 px target it
        // is about 0.33 at progress 1 and about 0.66 at 0.5.
        float scaleX = offsetScl + (((lastHeaderBounds.width() / imageBounds.width())-offsetScl)*interpolatedOffset);
        float scaleY = offsetScl + (((lastHeaderBounds.height() / imageBounds.height())-offsetScl)*interpolatedOffset);

        // Half the difference of the left+right sums is the distance between centers; with the
        // child centered at 540 and the target at 90, progress 0.5 gives -225. Scaling uses the
        // default center pivot, so matching centers places the child on the target.
        final float translationX =  ((lastHeaderBounds.left + lastHeaderBounds.right)-(imageBounds.left+imageBounds.right)) * interpolatedOffset * .5f;
        final float translationY =  ((lastHeaderBounds.top + lastHeaderBounds.bottom)-(imageBounds.top+imageBounds.bottom)) * interpolatedOffset * .5f;

        child.setTranslationX(translationX);
        child.setTranslationY(translationY);

        child.setScaleX(scaleX);
        child.setScaleY(scaleY);
    }
    private RectF captureBounds(RectF bounds, ImageView imageView) {
        bounds.set(imageView.getLeft(),imageView.getTop(),imageView.getRight(),imageView.getBottom());
        return bounds;
    }
}
