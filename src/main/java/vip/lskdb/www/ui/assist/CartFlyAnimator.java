/*
 * Plays a fly-in animation. startFly adds a new transparent overlay filling the activity's decor
 * view, places the given view in it at the source point through margins, and moves it toward the
 * destination over 800 ms. Horizontal motion is linear and vertical motion accelerates, so the
 * path curves. The callback hears start and end, and the view is hidden at the end.
 */
package vip.lskdb.www.ui.assist;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * 飞入动画
 * */

public class CartFlyAnimator {

    /**
     * Called from the animation listener without a null check, so setCallback must precede
     * startFly.
     */
    FlyAnimationCallback callback;
    private long duration = 800;
    private ViewGroup container;

    public void setCallback(FlyAnimationCallback callback) {
        this.callback = callback;
    }

    /**
     * Children of this overlay are offset from the decor view's top-left corner, so source and
     * destination points are taken in that frame.
     */
    private ViewGroup createOverlay(Activity act) {
        ViewGroup androidContent = (ViewGroup) act.getWindow().getDecorView();
        LinearLayout outerOverlay = new LinearLayout(act);
        outerOverlay.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        outerOverlay.setId(Integer.MAX_VALUE);
        outerOverlay.setBackgroundResource(android.R.color.transparent);
        androidContent.addView(outerOverlay);
        return outerOverlay;
    }

    /**
     * Sets margins from the source point; srcPointF {120, 300} gives leftMargin 120 and topMargin
     * 300. The same view is returned.
     */
    private View placeView(ViewGroup placeContainer, View flyView, int[] srcPointF) {
        int startX = srcPointF[0];
        int startY = srcPointF[1];

        int leftMargin = startX;
        int topMargin = startY;
        LinearLayout.LayoutParams flyViewLayoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        flyViewLayoutParam.leftMargin = leftMargin;
        flyViewLayoutParam.topMargin = topMargin;
        flyView.setLayoutParams(flyViewLayoutParam);
        return flyView;
    }

    public void startFly(Activity activity, final View flyView, int[] srcPointF, int[] desPointF) {
        container = null;
        container = createOverlay(activity);

        // flyView must not already have a parent, or addView throws IllegalStateException.
        container.addView(flyView);

        View decorFlyView = placeView(container, flyView, srcPointF);

        // Horizontal travel is the x difference plus 20 px; src {100, 500} and dest {600, 80} give
        // 520 across and -420 vertically, which is upward.
        int distancexX = (int) (desPointF[0] - srcPointF[0])+ 20;
        int distanceY = (int) (desPointF[1] - srcPointF[1]);

        TranslateAnimation translateXAnimation = new TranslateAnimation(0, distancexX, 0, 0);
        translateXAnimation.setInterpolator(new LinearInterpolator());
        translateXAnimation.setRepeatCount(0);
        translateXAnimation.setFillAfter(true);

        TranslateAnimation translateYAnimation = new TranslateAnimation(0, 0, 0, distanceY);
        translateYAnimation.setInterpolator(new AccelerateInterpolator());
        translateYAnimation.setRepeatCount(0);
        translateXAnimation.setFillAfter(true);
        // With shareInterpolator false, each child keeps its own interpolator, which is what makes
        // the curved path.
        AnimationSet animationSet = new AnimationSet(false);
        // The view is not held at the destination after the set ends; onAnimationEnd hides it
        // instead.
        animationSet.setFillAfter(false);
        animationSet.addAnimation(translateYAnimation);
        animationSet.addAnimation(translateXAnimation);
        // Duration set on the set is pushed to both child animations, so x and y finish together.
        animationSet.setDuration(duration);
        decorFlyView.startAnimation(animationSet);

        // The animation begins on the next draw pass, so a listener attached right after
        // startAnimation still receives onAnimationStart.
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                flyView.setVisibility(View.VISIBLE);
                callback.onFlyStart(CartFlyAnimator.this);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                flyView.setVisibility(View.GONE);
               callback.onFlyEnd(CartFlyAnimator.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }




    /**
     * Both callbacks receive the animator that raised them.
     */
    public interface FlyAnimationCallback {
        void onFlyStart(CartFlyAnimator self);
        void onFlyEnd(CartFlyAnimator self);
    }

}
