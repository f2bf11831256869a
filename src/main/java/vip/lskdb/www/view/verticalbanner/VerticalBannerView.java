/*
 * Two item views are created once and reused: shown is on screen, and next waits out of sight.
 * Each flip binds the next item into next, slides both views up by the view's height and swaps the
 * references. setAdapter must run before start, because each flip reads the adapter.
 */
package vip.lskdb.www.view.verticalbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one adapter item at a time; after start() the next item slides up from below every 3 s,
 * back to the first after the last.
 */
public class VerticalBannerView extends FrameLayout implements VerticalBannerAdapter.AdapterHost {
    private VerticalBannerAdapter adapter;
    private View shown;
    private View next;
    private int position;

    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            // With zero or one item nothing moves, but the timer keeps running, so items counted
            // later still flip.
            if (adapter.getCount() > 1) {
                position = (position + 1) % adapter.getCount();
                adapter.bindView(next, adapter.getItem(position));
                next.setVisibility(VISIBLE);
                // The view is placed one full height below before animating in, because the
                // previous flip left it one height above.
                next.setTranslationY(getHeight());
                next.animate().translationY(0).setDuration(500);
                // Both 500 ms animations start together, so the two views move up as one column.
                shown.animate().translationY(-getHeight()).setDuration(500);
                View old = shown;
                shown = next;
                // After the swap, the old view, now above the frame, is reused as next for the
                // following flip.
                next = old;
            }
            // The runnable reposts every 3000 ms even without a flip, and the 500 ms slide ends
            // well before the next run.
            postDelayed(this, 3000);
        }
    };

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(VerticalBannerAdapter adapter) {
        this.adapter = adapter;
        adapter.setHost(this);
        removeAllViews();
        position = 0;
        next = adapter.createView(this);
        shown = adapter.createView(this);
        // next is hidden and added first, so shown is drawn on top of it.
        next.setVisibility(INVISIBLE);
        addView(next);
        addView(shown);
        // With an empty adapter, shown stays unbound.
        if (adapter.getCount() > 0) {
            adapter.bindView(shown, adapter.getItem(0));
        }
    }

    public void start() {
        // Removing any pending flip first keeps repeated start calls from running two timers.
        removeCallbacks(flip);
        postDelayed(flip, 3000);
    }

    public void stop() {
        removeCallbacks(flip);
    }
}
