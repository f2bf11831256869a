/*
 * Grid layout manager that measures itself to its content. onMeasure asks measureItem for every
 * adapter item; measureItem gets a view from the recycler, measures it, adds its margins, writes
 * the result into the shared itemSize array and recycles the view. Only the first item of each row
 * (vertical) or column (horizontal) adds to the main size, and the cross size comes from item 0. A
 * spec in EXACTLY mode overrides the computed value.
 */
package vip.lskdb.www.ui.assist;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Scratch buffer reused for every item: [0] is width plus horizontal margins, [1] is height
     * plus vertical margins. When an item fails to measure, the previous item's values stay here
     * and are counted again.
     */
    private int[] itemSize = new int[2];

    public FullyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0, height = 0;

        int count = getItemCount();
        int span = getSpanCount();
        for (int i = 0; i < count; i++) {
            // Both specs are UNSPECIFIED, so items are measured without a size limit from the
            // parent.
            measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), itemSize);
            if (getOrientation() == HORIZONTAL) {
                // Only the first item of each row or column adds to the size; with span 3, 7 items
                // and rows 100 px tall, i = 0, 3 and 6 add, giving 300 px for three rows. Each row
                // is taken to be as large as its first item.
                if (i % span == 0) {
                    width += itemSize[0];
                }
                if (i == 0) {
                    height = itemSize[1];
                }
            } else {
                if (i % span == 0) {
                    height += itemSize[1];
                }
                if (i == 0) {
                    width = itemSize[0];
                }
            }
        }

        // Only EXACTLY replaces the computed width; AT_MOST and UNSPECIFIED keep the content size,
        // even when it exceeds an AT_MOST limit.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
            default:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:

        }

        setMeasuredDimension(width, height);
    }

    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] itemSize) {
        // Positions past the item count are skipped, leaving itemSize unchanged.
        if (position < getItemCount()) {
            try {
                // This can create and bind a view; recycleView below returns it so layout can
                // reuse it.
                View view = recycler.getViewForPosition(position);

                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    // getChildMeasureSpec subtracts the manager's padding and applies the item's
                    // own layout width, whether MATCH_PARENT, WRAP_CONTENT or fixed.
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    itemSize[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    itemSize[1] = view.getMeasuredHeight() + p.bottomMargin
                            + p.topMargin;
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
