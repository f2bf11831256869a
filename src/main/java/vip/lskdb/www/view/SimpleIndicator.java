/*
 * Draws a vertical indicator bar along the right edge of a LinearLayout, one segment per tab, on
 * top of the children. onSizeChanged splits the height into tabCount segments, setScrollPosition
 * moves the bar to one segment and invalidates, and dispatchDraw paints the bar after the
 * children.
 */
package vip.lskdb.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import vip.lskdb.www.R;

/**
 * 简单指示器
 */
public class SimpleIndicator extends LinearLayout {

    private int tabCount;//标签个数
    private Paint paint = new Paint();
    private float indicatorOffset;
    private int tabWidth;


    public SimpleIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.main_color));
        paint.setStrokeWidth(15f);
    }

    public SimpleIndicator(Context context) {
        this(context, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // tabWidth is computed only here, so setTabs must run before the view is sized; with a
        // zero count, tabWidth stays 0 and the drawn line has no length.
        if (tabCount != 0) {
            tabWidth = h / tabCount;//控件的高度 除以 显示个数 -->高的长度
        }
    }

    public void setTabs(int count) {
        this.tabCount = count;
        updateTabs();
    }

    private void updateTabs() {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        super.dispatchDraw(canvas);
        canvas.save();
        canvas.translate(getWidth(), indicatorOffset);//移动画布到右侧当前指示位置
        canvas.drawLine(0, 0, 0, tabWidth, paint);//画竖直指示线
        canvas.restore();
    }

    public void setScrollPosition(int position) {
        //根据位置计算指示线的偏移量
        indicatorOffset = tabWidth * position;
        invalidate();//重新绘制
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }
}
