/*
 * LinearLayout subclass whose three constructors only delegate to the matching LinearLayout
 * constructors; apart from that, it holds a banners list of ScrollBanner objects, created empty
 * along with the view.
 */
package vip.lskdb.www.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import vip.lskdb.www.widget.ScrollBanner;

/**
 * 滚动公告
 */
public class LinearLayoutMarquee extends LinearLayout {
    List<ScrollBanner> banners = new ArrayList<>();


    public LinearLayoutMarquee(Context context) {
        super(context);
    }

    public LinearLayoutMarquee(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutMarquee(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
