package vip.lskdb.www.widget.observablesview;

/**
 * What an ObservableRecyclerView reports.
 */
public interface ScrollCallbacks {
    /**
     * scrollY is the vertical scroll offset in pixels; firstScroll is true for the first scroll
     * after a touch down; dragging is true while a finger is down.
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    default void onDownMotionEvent() {
    }

    /**
     * Called when the finger leaves the list.
     */
    void onScrollStateChanged(ScrollState scrollState);
}
