/*
 * Search field that shows a fixed left icon and, while it is focused and holds text, a delete icon
 * on the right; a tap-down inside the right-hand square clears the text. Focus changes and text
 * changes both go through updateClearIcon, which rebuilds the compound drawables each time and
 * keeps leftDrawable. onSizeChanged keeps clearBounds matched to the view size for the touch test.
 */
package vip.lskdb.www.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import vip.lskdb.www.R;
import vip.lskdb.www.utils.ScreenUtils;

public class HomeClearSearchEditText extends AppCompatEditText {
    /**
     * Reused as the left compound drawable on every icon refresh, so whatever setDrawableLeft last
     * stored stays visible.
     */
    private Drawable leftDrawable;
    Rect clearBounds = new Rect();  // 清空按钮位置

    public HomeClearSearchEditText(Context context) {
        super(context);
        initDrawables();
    }

    public HomeClearSearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawables();
    }

    public HomeClearSearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawables();
    }

    private void initDrawables() {
        leftDrawable = getResources().getDrawable(R.mipmap.ic_home_search_left);
        int dim0 = ScreenUtils.dp2px(getContext(),  15.0f);
        leftDrawable.setBounds(0, 0, dim0, dim0);
        setCompoundDrawables(leftDrawable, null, null, null);
        setCompoundDrawablePadding(10);
    }

    /**
     * Uses the same 15dp bounds and 10px padding as initDrawables, but the chosen resource also
     * replaces leftDrawable for later refreshes.
     */
    public void setDrawableLeft(int iconId) {
        leftDrawable = getResources().getDrawable(iconId);
        int dim0 = ScreenUtils.dp2px(getContext(),15.0f);
        leftDrawable.setBounds(0, 0, dim0, dim0);
        setCompoundDrawables(leftDrawable, null, null, null);
        final int dim1 = 10;
        setCompoundDrawablePadding(dim1);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon(focused);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The hit area is a square on the right edge, sized by the smaller dimension; for example,
        // w=600, h=100 and all paddings 10 give the rectangle (490, 10, 590, 90).
        int dim0 = Math.min(w, h);
        clearBounds.set(w - getPaddingRight() - dim0, getPaddingTop(), w - getPaddingRight(),
                dim0 - getPaddingBottom());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a down event counts, and only when the field is focused with non-empty text, which
        // are the states in which the delete icon is shown; clearing consumes the event so the
        // cursor does not move.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isFocused() &&
                isInClearArea(event.getX(), event.getY()) && !TextUtils.isEmpty(getText())) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon(boolean focused) {
        if (!TextUtils.isEmpty(getText()) && focused) {
            Drawable iconDeleteDrawable = getResources().getDrawable(R.mipmap.ic_delete_icon);
            int dim0 =ScreenUtils.dp2px(getContext(), 16.0f);
            iconDeleteDrawable.setBounds(0, 0, dim0, dim0);
            setCompoundDrawables(leftDrawable, null, iconDeleteDrawable, null);
        } else {
            setCompoundDrawables(leftDrawable, null, null, null);
        }
    }

    private boolean isInClearArea(float x, float y) {
        return clearBounds.contains((int) x, (int) y);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Passes the current focus, so setText while unfocused leaves the clear icon hidden.
        updateClearIcon(isFocused());
    }


}
