package vip.lskdb.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView for a photo being uploaded: at progress p (0..100) the upper (100 - p)% of the picture
 * is covered by a dark veil, so 100 shows it clear.
 */
public class CustomBgUploadView extends AppCompatImageView {
    private final Paint veil = new Paint();
    private int progress = 100;

    public CustomBgUploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        veil.setColor(0x88000000);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight() * (100 - progress) / 100f, veil);
    }
}
