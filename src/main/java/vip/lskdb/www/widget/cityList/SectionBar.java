/*
 * Draws 26 letters in equal slices of its height and maps each touch to the slice under the
 * finger. That letter's character code goes to the ListView adapter's getPositionForSection, and a
 * non-negative answer becomes the selection.
 */
package vip.lskdb.www.widget.cityList;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * Vertical A-Z index. Touching a letter scrolls the ListView to the first row of that section,
 * asked from its adapter as a SectionIndexer with the letter as section.
 */
public class SectionBar extends View {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView listView;

    public SectionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF666666);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = getHeight() / (float) LETTERS.length();
        // Text fills 80% of a slice, capped at 12dp. Example: a 520 px bar has 20 px slices,
        // giving 16 px text at density 2, where the cap is 24 px.
        paint.setTextSize(Math.min(rowHeight * 0.8f, 12 * getResources().getDisplayMetrics().density));
        for (int i = 0; i < LETTERS.length(); i++) {
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, rowHeight * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: height 520 and y 45 give 45 / 520 * 26 = 2.25, so index 2, letter C.
        int i = (int) (event.getY() / getHeight() * LETTERS.length());
        // Clamped so that a finger dragged above or below the bar picks A or Z.
        i = Math.max(0, Math.min(LETTERS.length() - 1, i));
        ListAdapter adapter = listView == null ? null : listView.getAdapter();
        if (adapter instanceof SectionIndexer) {
            int position = ((SectionIndexer) adapter).getPositionForSection(LETTERS.charAt(i));
            if (position >= 0) {
                listView.setSelection(position);
            }
        }
        // Every event is consumed, so move events keep arriving and dragging along the bar keeps
        // jumping.
        return true;
    }
}
