/*
 * All drawing sizes come from the display density read once in the constructor: 12 dp text, a 4 dp
 * gap on each side of the label, a 2 dp thick bar and a 20 dp preferred height. setProgress stores
 * the value and redraws, and the value is read as a percent of 100.
 */
package vip.lskdb.www.view.progressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import vip.lskdb.www.R;

/**
 * Horizontal bar with the progress number ("42%") drawn where the reached part ends; the rest of
 * the bar is grey.
 */
public class NumberProgressBar extends View implements ProgressViewMarker {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int progress;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (20 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float gap = 4 * density;
        float textWidth = paint.measureText(text);
        // The label and its two gaps are kept out of the length that scales, so the label still
        // fits at 100. With width 400, label 30 and gap 8, progress 50 gives (400 - 30 - 16) × 0.5
        // = 177.
        float reached = (getWidth() - textWidth - 2 * gap) * progress / 100f;
        float y = getHeight() / 2f;
        // This is half the bar's thickness, so the bar is 2 dp tall and centred on y.
        float half = density;
        paint.setColor(getResources().getColor(R.color.main_color));
        canvas.drawRect(0, y - half, reached, y + half, paint);
        // Subtracting the mean of descent and ascent centres the text's glyphs vertically on the
        // bar's line.
        canvas.drawText(text, reached + gap, y - (paint.descent() + paint.ascent()) / 2, paint);
        paint.setColor(0xFFCCCCCC);
        // The grey remainder starts after the label and its right gap and runs to the view's edge.
        canvas.drawRect(reached + textWidth + 2 * gap, y - half, getWidth(), y + half, paint);
    }
}
