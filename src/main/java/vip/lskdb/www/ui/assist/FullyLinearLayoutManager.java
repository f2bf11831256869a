/*
 * Linear layout manager that sizes itself to the sum of its items. onMeasure measures every item
 * through measureItem, adding each item's size along the orientation and taking the cross size
 * from item 0. A spec in EXACTLY mode overrides the computed value; AT_MOST and UNSPECIFIED keep
 * the content size.
 */
package vip.lskdb.www.ui.assist;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FullyLinearLayoutManager extends LinearLayoutManager {
    /**
     * Shared scratch buffer: [0] is width plus horizontal margins, [1] is height plus vertical
     * margins. A failed measurement leaves the previous item's values, which are then added again.
     */
    private int[] itemSize = new int[2];

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public FullyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0, height = 0;

        // Vertical example: items measuring 100, 140 and 120 px with margins sum to a height of
        // 360, and the width is item 0's width.
        for (int i = 0; i < getItemCount(); i++) {
            measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), itemSize);
            if (getOrientation() == HORIZONTAL) {
                // Every item adds, unlike the grid version, because each item takes its own row or
                // column.
                width += itemSize[0];
                if (i == 0) {
                    height = itemSize[1];
                }
            } else {
                height += itemSize[1];
                if (i == 0) {
                    width = itemSize[0];
                }
            }
        }

        // Width is only replaced in EXACTLY mode, so content width wins for AT_MOST even past its
        // limit.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:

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

    /**
     * No position check here; the loop in onMeasure keeps positions below getItemCount.
     */
    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] itemSize) {
        try {
            View view = recycler.getViewForPosition(position);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(), p.height);
                view.measure(childWidthSpec, childHeightSpec);
                itemSize[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                itemSize[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // The measured view goes back to the recycler so the real layout pass can reuse
                // it.
                recycler.recycleView(view);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }
}
