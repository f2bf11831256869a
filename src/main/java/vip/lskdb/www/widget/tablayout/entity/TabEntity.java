package vip.lskdb.www.widget.tablayout.entity;

/**
 * One tab of a CommonTabLayout: its title and the icons shown when selected and not (0 = none).
 */
public interface TabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
