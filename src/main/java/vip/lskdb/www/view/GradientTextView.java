/*
 * Text view that paints its glyphs through a vertical LinearGradient shader instead of a flat text
 * color, and rebuilds that shader whenever layout reports changed bounds.
 */
package vip.lskdb.www.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import vip.lskdb.www.R;

public class GradientTextView extends AppCompatTextView{
    private Context context;

    public GradientTextView(Context context) {
        super(context);
        this.context=context;
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;

    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // The gradient runs from y 0 to the current height, and both stops read
            // color_home_main, so the text shows that one color; CLAMP keeps that color past
            // either end.
            getPaint().setShader(new LinearGradient(0, 0, 0, getHeight(), context.getResources().getColor(R.color.color_home_main), context.getResources().getColor(R.color.color_home_main), Shader.TileMode.CLAMP));
        }
    }
}
