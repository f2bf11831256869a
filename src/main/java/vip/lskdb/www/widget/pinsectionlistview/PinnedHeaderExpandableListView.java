package vip.lskdb.www.widget.pinsectionlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that draws the header view set by setHeaderView over its top edge, bound to
 * the group of the first visible row, so the group's header stays on top while its children
 * scroll. The adapter, a PinnedHeaderAdapter, decides per row whether the header is hidden,
 * shown, or pushed up by the next group.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
    private View header;
    private boolean headerVisible;
    private PinnedHeaderAdapter adapter;

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setHeaderView(View header) {
        this.header = header;
        requestLayout();
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (header != null) {
            measureChild(header, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (header != null) {
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            configureHeader(getFirstVisiblePosition());
        }
    }

    private void configureHeader(int position) {
        if (header == null || adapter == null) {
            return;
        }
        long packed = getExpandableListPosition(position);
        int group = getPackedPositionGroup(packed);
        int child = getPackedPositionChild(packed);
        int state = adapter.getPinnedHeaderState(group, child);
        headerVisible = state != PinnedHeaderAdapter.PINNED_HEADER_GONE;
        if (!headerVisible) {
            return;
        }
        int y = 0;
        View first = getChildAt(0);
        if (state == PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP && first != null
                && first.getBottom() < header.getHeight()) {
            y = first.getBottom() - header.getHeight();
        }
        adapter.configurePinnedHeader(header, group, child, 255);
        header.layout(0, y, header.getMeasuredWidth(), y + header.getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            drawChild(canvas, header, getDrawingTime());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        configureHeader(firstVisibleItem);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public interface PinnedHeaderAdapter {
        int PINNED_HEADER_GONE = 0;
        int PINNED_HEADER_VISIBLE = 1;
        int PINNED_HEADER_PUSHED_UP = 2;

        /**
         * One of the PINNED_HEADER_* states for the row at groupPosition/childPosition (-1 for a
         * group row or a row outside the groups).
         */
        int getPinnedHeaderState(int groupPosition, int childPosition);

        void configurePinnedHeader(View header, int groupPosition, int childPosition, int alpha);

        void setGroupPinnedState(int groupPosition, int alpha);

        int getGroupPinnedState(int groupPosition);
    }
}
