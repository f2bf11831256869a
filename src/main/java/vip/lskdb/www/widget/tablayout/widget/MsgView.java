/*
 * Draws a badge as a text view whose background is one GradientDrawable made in the constructor.
 * Later fill changes go through that same drawable, so the rounded shape is kept.
 */
package vip.lskdb.www.widget.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Badge: small white text on a round filled background. setBackgroundColor changes the fill and
 * keeps the round shape.
 */
public class MsgView extends AppCompatTextView {
    private GradientDrawable shape;

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        shape = new GradientDrawable();
        // A 100 dp radius is more than half the height of a badge this size, so the ends come out
        // fully round.
        shape.setCornerRadius(100 * density);
        shape.setColor(Color.RED);
        setBackgroundDrawable(shape);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(10);
        // With the 16 dp minimum on both sides, a one-character badge is a circle.
        setMinWidth((int) (16 * density));
        setMinHeight((int) (16 * density));
        setPadding((int) (4 * density), 0, (int) (4 * density), 0);
    }

    /**
     * Only the fill of the kept drawable is changed. The view's background is not replaced, so the
     * round shape and radius stay.
     */
    @Override
    public void setBackgroundColor(int color) {
        shape.setColor(color);
    }
}
