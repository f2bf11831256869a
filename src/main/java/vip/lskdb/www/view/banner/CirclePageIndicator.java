/*
 * The indicator listens to its pager and keeps the latest position and scroll fraction in current
 * and offset. onDraw reads only these fields and count; count must be set separately because the
 * adapter is never queried. Dot size and spacing derive from one radius of 3 dp.
 */
package vip.lskdb.www.view.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of count dots under a pager with the current page's dot filled. In infinite-loop mode the
 * pager's position is taken modulo count. With snap the dot jumps when a page is selected,
 * otherwise it follows the swipe.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager pager;
    private int count;
    private int current;
    private float offset;
    private boolean snap;
    private boolean infiniteLoop;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager pager) {
        // Detaches from any earlier pager so that two pagers never drive the same dots.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(this);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(this);
        invalidate();
    }

    public void setSnap(boolean snap) {
        this.snap = snap;
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits one dot row, twice the diameter plus vertical padding: 24 px at density
        // 2, where the radius is 6.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (4 * radius) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count < 1) {
            return;
        }
        float step = 4 * radius;
        // This centres the row of dots, whose centres sit 4 radii apart. At width 300 with 5 dots
        // and a step of 24, the first dot is at (300 - 96) / 2 = 102.
        float left = (getWidth() - (count - 1) * step) / 2;
        float y = getHeight() / 2f;
        paint.setColor(0x88FFFFFF);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, y, radius, paint);
        }
        // In loop mode the pager reports large positions that are folded onto the dots: position
        // 12 with 5 dots fills dot 2.
        int page = infiniteLoop ? current % count : current;
        paint.setColor(0xFFFFFFFF);
        // offset slides the filled dot between neighbours during a swipe, so halfway from page 1
        // to page 2 it sits 1.5 steps from the first dot.
        canvas.drawCircle(left + (page + offset) * step, y, radius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // In snap mode scroll progress is ignored, and the dot moves only in onPageSelected.
        if (!snap) {
            current = position;
            offset = positionOffset;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Resetting offset makes the dot land exactly on the selected page. In non-snap mode,
        // later scroll callbacks overwrite both fields again.
        current = position;
        offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
