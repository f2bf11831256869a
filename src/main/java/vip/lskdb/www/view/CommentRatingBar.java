package vip.lskdb.www.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A description followed by five stars (a RatingBarView). Tapping a star fills the stars up to it
 * and reports the rating, 1 to 5, as the listener's position.
 */
public class CommentRatingBar extends LinearLayout {
    private final TextView desc;
    private final RatingBarView stars;

    public CommentRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        desc = new TextView(context);
        addView(desc);
        stars = new RatingBarView(context, null);
        stars.setStarEmptyDrawable(getResources().getDrawable(android.R.drawable.btn_star_big_off));
        stars.setStarFillDrawable(getResources().getDrawable(android.R.drawable.btn_star_big_on));
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < stars.getChildCount(); i++) {
            ViewGroup.LayoutParams lp = stars.getChildAt(i).getLayoutParams();
            lp.width = size;
            lp.height = size;
        }
        // Draws the empty stars with the drawables set above.
        stars.setRating(0, false);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = size / 2;
        addView(stars, lp);
    }

    public void setDesc(String text) {
        desc.setText(text);
    }

    public void setOnCommentRatingListener(OnCommentRatingListener listener) {
        stars.setOnRatingListener(listener);
    }

    /**
     * onRatingChanged(Object, int) gets no bound object (null) and the rating.
     */
    public interface OnCommentRatingListener extends RatingBarView.OnRatingListener {
    }
}
