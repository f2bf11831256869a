package vip.lskdb.www.widget.tablayout.listener;

/**
 * Taps on a CommonTabLayout, in this order: onTabClick; then, if the tap changed the tab,
 * onTabUnselect(old tab) and onTabSelect(new tab); then onTabReselect for every tap.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);

    default void onTabUnselect(int position) {
    }

    default void onTabClick(int position) {
    }
}
