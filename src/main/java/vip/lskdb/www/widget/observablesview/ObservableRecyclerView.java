/*
 * dispatchTouchEvent tracks the finger. A down sets firstScroll and dragging; an up or cancel
 * clears dragging and reports state, the direction of the last scroll. onScrolled reports each
 * offset with those flags, then records the direction by comparing against the previous offset.
 */
package vip.lskdb.www.widget.observablesview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RecyclerView that reports its vertical scroll offset and touch phases to ScrollCallbacks.
 */
public class ObservableRecyclerView extends RecyclerView {
    private ScrollCallbacks callbacks;
    private ScrollState state = ScrollState.STOP;
    private boolean firstScroll;
    private boolean dragging;
    private int lastScrollY;

    public ObservableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewCallbacks(ScrollCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (callbacks != null) {
            int scrollY = computeVerticalScrollOffset();
            callbacks.onScrollChanged(scrollY, firstScroll, dragging);
            // Cleared after the first report, so only the first scroll after a down carries true.
            firstScroll = false;
            // Example: going from 100 to 120 gives UP, and from 120 to 100 gives DOWN; state
            // changes only while callbacks are set.
            state = scrollY > lastScrollY ? ScrollState.UP : scrollY < lastScrollY ? ScrollState.DOWN : ScrollState.STOP;
            lastScrollY = scrollY;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (callbacks != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    firstScroll = true;
                    dragging = true;
                    callbacks.onDownMotionEvent();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    callbacks.onScrollStateChanged(state);
                    break;
                default:
                    break;
            }
        }
        // The base class always gets the event, so scrolling works whether or not callbacks are
        // set.
        return super.dispatchTouchEvent(ev);
    }
}
