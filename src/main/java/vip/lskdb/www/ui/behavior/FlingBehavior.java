/*
 * AppBarLayout behavior that reshapes nested flings before the standard handling.
 * onNestedPreScroll records the direction of the latest drag. onNestedFling forces the fling
 * velocity's sign to match that direction. For a RecyclerView flinging with negative velocity, it
 * then sets the consumed flag from how far down the list is.
 */
package vip.lskdb.www.ui.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class FlingBehavior extends AppBarLayout.Behavior {

    private boolean scrollingDown;

    public FlingBehavior(){
        super();
    }
    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, float velocityX, float velocityY, boolean consumed) {
        // A positive velocity after a non-downward drag, or a negative one after a downward drag,
        // is flipped; zero velocity is left as it is.
        if ((velocityY > 0 && !scrollingDown) || (velocityY < 0 && scrollingDown)) {
            velocityY = velocityY * -1;
        }
        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            // True only when the first attached child sits past adapter position 3: position 5
            // gives true, position 2 gives false.
            consumed = recyclerView.getChildAdapterPosition(firstChild) > 3;
        }
        return super.onNestedFling(coordinatorLayout, abl, target, velocityX, velocityY, consumed);
    }
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // Set after the base call; a dy of 0 counts as not scrolling down.
        scrollingDown = dy>0;

    }
}
