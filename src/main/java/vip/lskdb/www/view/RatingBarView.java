/*
 * Row of star images that shows a rating and, when clicks are allowed, lets the user pick one. The
 * constructor reads size, spacing, count and the three drawables from XML attributes and builds
 * one ImageView per star; setRating and setHalfStar then only swap drawables on those existing
 * children. A click stores the 1-based star number, redraws without animation, and reports that
 * number together with bindObject to the listener.
 */
package vip.lskdb.www.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import vip.lskdb.www.R;

/**
 * 星星评价控件
 * 选择星级的控件
 */
public class RatingBarView extends LinearLayout {
    private int starCount;//总的星星数量
    private int selectedIndex;//选择第几颗星
    private boolean clickable = true;
    private float starSize;//星星大小
    private float starSpacing;//星星之间的间距
    private OnRatingListener ratingListener;
    private Drawable emptyDrawable;//空的星星图片
    private Drawable fillDrawable;//被选中的图片
    private Drawable halfDrawable;//半星选中的图片

    private Object bindObject;

    /**
     * Gates star clicks; this override writes only the flag and does not call the View
     * implementation.
     */
    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);//水平排列
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingBarView);
        // getDimension returns pixels, so the fallbacks are 20px for size and no spacing;
        // starCount defaults to 5.
        starSize = a.getDimension(R.styleable.RatingBarView_starSize, 20);
        starSpacing = a.getDimension(R.styleable.RatingBarView_starSpacing, 0);
        starCount = a.getInteger(R.styleable.RatingBarView_starCount, 5);
        emptyDrawable = a.getDrawable(R.styleable.RatingBarView_starEmpty);
        fillDrawable = a.getDrawable(R.styleable.RatingBarView_starFill);
        halfDrawable = a.getDrawable(R.styleable.RatingBarView_starHalf);
        a.recycle();
        // Children are added in order, so child index k is star k+1; setRating and setHalfStar
        // rely on that mapping and on there being exactly starCount children.
        for (int i = 0; i < starCount; i++) {
            ImageView imageView;
            if (i != starCount - 1) {
                imageView = createStarView(context, attrs, true);
            } else {
                imageView = createStarView(context, attrs, false);
            }
            //设置点击事件
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickable) {
                        // indexOfChild is 0-based, so tapping the third star gives 3.
                        selectedIndex = indexOfChild(v) + 1;
                        setRating(selectedIndex, false);
                        if (ratingListener != null) {
                            ratingListener.onRatingChanged(bindObject, selectedIndex);
                        }
                    }
                }
            });
            //将星星图片添加点击事件以及添加到RatingBar里面
            addView(imageView);
        }
    }

    /**
     * 创建星星图片
     *
     * @param needRightMargin //最后一个不需要右间距
     */
    private ImageView createStarView(Context context, AttributeSet attrs, boolean needRightMargin) {
        ImageView imageView = new ImageView(context);
        android.widget.LinearLayout.LayoutParams lly = new android.widget.LinearLayout.LayoutParams(
                Math.round(starSize), Math.round(starSize));

        if (needRightMargin) {
            // The spacing is a right margin on every star except the last, so the row has no
            // trailing gap.
            lly.setMargins(0, 0, Math.round(starSpacing), 0);//设置右间距
        } else {
            lly.setMargins(0, 0, 0, 0);
        }
        imageView.setLayoutParams(lly);
        imageView.setImageDrawable(emptyDrawable);
        return imageView;
    }

    /**
     * 设置选择的星级
     *
     * @param needAnimate //是否需要动画
     */
    public void setRating(int starLevel, boolean needAnimate) {
        // Clamped to 0..starCount; for example, 7 on a five-star bar fills all five stars, and -1
        // empties them all.
        if (starLevel > starCount) {
            starLevel = starCount;
        }
        if (starLevel < 0) {
            starLevel = 0;
        }

        for (int i = 0; i < starLevel; i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            imageView.setImageDrawable(fillDrawable);
            if (needAnimate) {
                //创建动画
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f);
                scaleAnimation.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
                getChildAt(i).startAnimation(scaleAnimation);
            }
        }
        for (int i = starCount - 1; i >= starLevel; i--) {//从后面开始设置空的星星图片
            ImageView imageView = (ImageView) getChildAt(i);
            imageView.setImageDrawable(emptyDrawable);

        }
    }

    /**
     * 添加半星图标
     *
     * @param rating 例如2.6f,3.4f
     *               3.6f等
     */
    public void setHalfStar(float rating) {
        // The accepted range is 1 to 5, and never above starCount. Values outside it leave the
        // stars untouched.
        if (rating < 1 || rating > 5 || rating > starCount) {
            return;
        }
        // The integer part gives the number of full stars and the first decimal digit decides the
        // half star: 3.6 gives i=3 and j=6, which fills children 0-2 and puts the half image on
        // child 3. 3.0 gives j=0 and no half star, which also keeps 5.0 from reaching past the
        // last child.
        int i = (int) rating;
        int j = (int) (rating * 10 % 10);
        for (int k = 0; k < i; k++) {
            ImageView imageView = (ImageView) getChildAt(k);
            imageView.setImageDrawable(fillDrawable);
        }
        for (int k = starCount - 1; k >= i; k--) {//从后面开始设置空的星星图片
            ImageView imageView = (ImageView) getChildAt(k);
            imageView.setImageDrawable(emptyDrawable);
        }
        if (j > 0) {
            ImageView imageView = (ImageView) getChildAt(i);
            imageView.setImageDrawable(halfDrawable);
        }
    }

    public int getStarCount() {
        return starCount;
    }

    /**
     * The drawable setters and setStarImageSize only change what later calls use: new drawables
     * take effect on the next setRating or setHalfStar, and starSize is read only while the
     * constructor builds the stars.
     */
    public void setStarFillDrawable(Drawable fillDrawable) {
        this.fillDrawable = fillDrawable;
    }

    public void setStarEmptyDrawable(Drawable emptyDrawable) {
        this.emptyDrawable = emptyDrawable;
    }

    public void setStarCount(int count) {
        this.starCount = starCount;
    }

    public void setStarImageSize(float size) {
        this.starSize = size;
    }

    public interface OnRatingListener {
        /**
         * @param bindObject   绑定的对象
         * @param currentCount 选择对象的索引(比如选择的第1个那么索引就是1)
         */
        void onRatingChanged(Object bindObject, int currentCount);//这个方法是当切换星级之后的回调
    }

    /**
     * Passed back unchanged as the first argument of onRatingChanged, so a listener shared by
     * several bars can tell them apart.
     */
    public void setBindObject(Object bindObject) {
        this.bindObject = bindObject;
    }

    public void setOnRatingListener(OnRatingListener ratingListener) {
        this.ratingListener = ratingListener;
    }
}
