/*
 * Reserves one pixel after each item in getItemOffsets and paints that pixel in onDraw, so both
 * methods must agree on which side the gap is. onDraw runs beneath the items, so the line shows
 * only in the reserved gap.
 */
package vip.lskdb.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * One-pixel grey line after every row of a list; orientation is LinearLayoutManager.VERTICAL (a
 * line under each row) or HORIZONTAL (a line right of each column).
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final boolean vertical;

    public ListDividerDecoration(Context context, int orientation) {
        // Any orientation value other than VERTICAL is treated as horizontal.
        vertical = orientation == LinearLayoutManager.VERTICAL;
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Vertical lists get a 1 px gap at the bottom; otherwise the gap is 1 px on the right. The
        // child's bounds exclude this gap, and that is where onDraw paints.
        outRect.set(0, 0, vertical ? 0 : 1, vertical ? 1 : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (vertical) {
                // The line spans the parent's width inside its padding, from the child's bottom
                // edge down one pixel into the reserved gap.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, paint);
            } else {
                // The line spans the parent's height inside its padding and is one pixel wide,
                // just right of the child.
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + 1, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
