package vip.lskdb.www.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView used as button and tag: it shows its text, takes clicks, and draws its own rounded
 * background once a fill, border or corner is set from code. Until then the layout's background
 * stays.
 */
public class SuperTextView extends AppCompatTextView {
    private GradientDrawable shape;
    private int strokeWidth;
    private int strokeColor;

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private GradientDrawable shape() {
        if (shape == null) {
            shape = new GradientDrawable();
            setBackgroundDrawable(shape);
        }
        return shape;
    }

    public void setSolidColor(int color) {
        shape().setColor(color);
    }

    /**
     * Border width in pixels.
     */
    public void setStrokeWidth(float width) {
        strokeWidth = (int) width;
        shape().setStroke(strokeWidth, strokeColor);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        shape().setStroke(strokeWidth, strokeColor);
    }

    /**
     * Corner radius in pixels.
     */
    public void setCorner(float radius) {
        shape().setCornerRadius(radius);
    }
}
