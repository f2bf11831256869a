/*
 * GridView for embedding in scrolling parents: it measures to the full height of all its rows and
 * swallows MOVE events so the grid never scrolls itself, while DOWN and UP still reach it for item
 * clicks.
 */
package vip.lskdb.www.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class NoScrollGridView extends GridView {
	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context,attrs);
	}

	public NoScrollGridView(Context context) {
		super(context);
	}

	public NoScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//参数1：值  参数2：测量模式
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	/**
	 * 消费移动事件，使网格自身不滚动.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		if (action == MotionEvent.ACTION_MOVE) {
			// Returning true marks the move as handled without passing it to the grid, so it never
			// scrolls; a tap with no MOVE still arrives as DOWN and UP.
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}
}
