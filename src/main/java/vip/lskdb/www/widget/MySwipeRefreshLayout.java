/*
 * SwipeRefreshLayout that stops intercepting touches once a gesture proves mainly horizontal, so
 * sideways-scrolling children keep it, and otherwise leaves interception to the normal
 * pull-to-refresh logic. ACTION_DOWN records the start point and clears the flag, each MOVE
 * compares the distance moved with the system touch slop, and UP or CANCEL clear the flag again.
 * init also sets the spinner colours, its background and the pull distance that starts a refresh.
 */
package vip.lskdb.www.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import vip.lskdb.www.R;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private float downY, downX;
    private int touchSlop;
    /**
     * Once set it stays true for the rest of the gesture, so later vertical movement in the same
     * gesture cannot start a refresh.
     */
    private boolean isHorizontalSwipe = false;

    public MySwipeRefreshLayout(Context context) {
        super(context);
        init(context);
    }


    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context c) {
        //获取TouchSlop值
        touchSlop = ViewConfiguration.get(c).getScaledTouchSlop();
        setColorSchemeColors(getResources().getColor(R.color.color_d7be8e), getResources().getColor(R.color.color_75a3d6));
        setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));
        //设置触发刷新的下拉距离
        setDistanceToTriggerSync(70);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercep = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                isHorizontalSwipe = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isHorizontalSwipe) {
                    return intercep;
                } else {
                    float curY = ev.getY();
                    float diffX = Math.abs(ev.getX() - downX);
                    float diffY = Math.abs(curY - downY);
                    // With a touch slop of 8, moving 20 px sideways and 5 px down counts as
                    // horizontal and returns false; moving 6 px sideways stays under the slop and
                    // falls through to super.
                    if (diffX > touchSlop && diffX > diffY) {
                        //是水平滑动
                        isHorizontalSwipe = true;
                        return intercep;
                    }
                    // This break leaves the switch rather than falling into the UP case, so a move
                    // that is not horizontal still reaches super.
                    break;
                }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isHorizontalSwipe = false;
                break;
            default:
                break;
        }
        // super sees DOWN, UP, CANCEL and every non-horizontal MOVE, which keeps its own drag
        // tracking in step with the gesture.
        intercep = super.onInterceptTouchEvent(ev);
        return intercep;
    }
}
