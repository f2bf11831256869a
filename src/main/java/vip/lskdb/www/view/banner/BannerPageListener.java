/*
 * Page-change listener type for banners, adding nothing to ViewPager's callbacks.
 */
package vip.lskdb.www.view.banner;

import android.support.v4.view.ViewPager;

public interface BannerPageListener extends ViewPager.OnPageChangeListener {
}
