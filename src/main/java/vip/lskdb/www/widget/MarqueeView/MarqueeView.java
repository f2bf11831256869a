/*
 * Turns a list of strings into single-line TextViews that are cut off with an ellipsis, then
 * cycles them in a ViewFlipper. The in animation comes from a resource, and the out animation
 * slides the old line up out of view.
 */
package vip.lskdb.www.widget.MarqueeView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

import vip.lskdb.www.R;

/**
 * Shows the given lines one at a time; every 3 s the next line slides up in, back to the first
 * after the last.
 */
public class MarqueeView extends ViewFlipper {

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, R.anim.push_up_in2);
        // Moves the outgoing line up by its own full height, from where it stands, over 300 ms.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(300);
        setOutAnimation(out);
    }

    public void startWithList(List<String> lines) {
        // Stopping and clearing first lets a later call replace the lines.
        stopFlipping();
        removeAllViews();
        for (String line : lines) {
            TextView tv = new TextView(getContext());
            tv.setText(line);
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            addView(tv);
        }
        // With zero or one line there is nothing to flip to.
        if (lines.size() > 1) {
            startFlipping();
        }
    }
}
