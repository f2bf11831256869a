/*
 * Scroller that stretches or shrinks the duration of each scroll by a factor that can be set; a
 * factor of 1 keeps the normal speed.
 */
package vip.lskdb.www.view.banner;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class SpeedScroller extends Scroller {

    // 设置速度系数，系数越小速度越快
    private double speedFactor= 1;

    public SpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setSpeedFactor(double speedFactor){
        this.speedFactor = speedFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Example: a 600 ms scroll with factor 0.5 runs for 300 ms; the product is truncated to an
        // int.
        super.startScroll(startX, startY, dx, dy, (int) (duration * speedFactor));
    }
}
