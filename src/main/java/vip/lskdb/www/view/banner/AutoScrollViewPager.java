/*
 * One Runnable posted on the view's own message queue drives the auto-scroll. Each run advances
 * one page and reposts itself, start and stop add or remove it, and touch handling pauses it
 * between finger down and up. The running flag keeps touch handling from restarting a scroll that
 * was stopped.
 */
package vip.lskdb.www.view.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that, after startAutoScroll(interval), moves to the next page every interval ms (back
 * to 0 after the last). With setStopScrollWhenTouch(true) it waits while a finger is down.
 */
public class AutoScrollViewPager extends ViewPager {
    private int interval;
    private boolean running;
    private boolean stopScrollWhenTouch;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With no adapter or only one page nothing moves, but the loop keeps rescheduling, so
            // pages added later start scrolling.
            if (adapter != null && adapter.getCount() > 1) {
                // The modulo wraps the index: on page 4 of 5, (4 + 1) % 5 is 0, which sends the
                // pager back to the first page.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll(int interval) {
        this.interval = interval;
        running = true;
        // Removing any pending run first means repeated starts never stack two loops.
        removeCallbacks(next);
        postDelayed(next, interval);
    }

    public void stopAutoScroll() {
        running = false;
        removeCallbacks(next);
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch && running) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // Scrolling pauses while the finger is down, so an automatic step cannot fight the
                // user's drag.
                removeCallbacks(next);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(next);
                // On release the wait restarts from a full interval rather than resuming the time
                // that was left.
                postDelayed(next, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
