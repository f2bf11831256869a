package vip.lskdb.www.widget.tablayout.listener;

/**
 * Taps on a CommonTabLayout, in this order: onTabClick and onTabReselect for every tap; then, if
 * the tap changed the tab and onTabReselect left the tapped tab current, onTabUnselect(old tab)
 * and onTabSelect(new tab).
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);

    default void onTabUnselect(int position) {
    }

    default void onTabClick(int position) {
    }
}
