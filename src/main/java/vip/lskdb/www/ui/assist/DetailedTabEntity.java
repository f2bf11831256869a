/*
 * Tab item whose title is its label and whose two icon getters both return 0. Subtitle, detail and
 * extra are stored alongside it, and extra has only a setter here.
 */
package vip.lskdb.www.ui.assist;

import vip.lskdb.www.widget.tablayout.entity.TabEntity;

public class DetailedTabEntity implements TabEntity {

    public String label;
    private String subtitle;
    private String detail;
    private String extra;

    public DetailedTabEntity(String label) {
        this.label = label;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String getTabTitle() {
        return label;
    }

    /**
     * 0 is not a valid resource id, so no icon resource is supplied for either state.
     */
    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
