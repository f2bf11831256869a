/*
 * Two-line text banner that places the first two strings of its list in two text views and
 * animates them, sliding the top line up out of view while the second line settles in from
 * slightly below. setTextView creates the handler, the text views and the runnable, so it must run
 * before startScroll, and the list must hold at least two entries by then. isTextViewUninitialized
 * lets callers inflate the layout only once.
 */
package vip.lskdb.www.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.view.GradientTextView;

public class ScrollBanner extends LinearLayout {
    private List<String> textList;
    private Handler handler;
    private GradientTextView topTextView;
    private GradientTextView bottomTextView;

    private Runnable scrollRunnable;

    public ScrollBanner(Context context) {
        super(context);
    }

    public ScrollBanner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollBanner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ScrollBanner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public boolean isTextViewUninitialized(){
        return topTextView == null;
    }

    /**
     * Each call inflates and adds another copy of the layout, so callers check
     * isTextViewUninitialized first.
     */
    public void setTextView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_scroll_banner, null);
        this.topTextView = view.findViewById(R.id.tv_banner1);
        this.bottomTextView = view.findViewById(R.id.tv_banner2);
        handler = new Handler();

        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                topTextView.setText(textList.get(0));
                bottomTextView.setText(textList.get(1));

                // translationY is in pixels: the top line moves up 400 over 400 ms while the lower
                // line moves from 50 down to 0 over 300 ms.
                ObjectAnimator propertyAnimatorUp = ObjectAnimator.ofFloat(topTextView, "translationY", 0, -400).setDuration(400);
                propertyAnimatorUp.start();
                ObjectAnimator propertyAnimatorDown = ObjectAnimator.ofFloat(bottomTextView, "translationY", 50, 0).setDuration(300);
                propertyAnimatorDown.start();
            }
        };

        addView(view);
    }

    public List<String> getList() {
        return textList;
    }

    public void setList(List<String> list) {
        this.textList = list;
    }

    /**
     * Posts a single run that does not repeat, so each scroll needs another call.
     */
    public void startScroll() {
        handler.post(scrollRunnable);
    }

    /**
     * Text of the second line, which is the one left showing after a scroll.
     */
    public String getOldText(){
        return bottomTextView.getText().toString();
    }
}
