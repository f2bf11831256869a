/*
 * Tab item exposing its label as title, 0 for both icon getters, and a selected flag stored by
 * setSelected.
 */
package vip.lskdb.www.ui.assist;

import vip.lskdb.www.widget.tablayout.entity.TabEntity;

/****
 * Tab数据结构;
 */
public class SimpleTabEntity implements TabEntity{

    public String label;
    private boolean selected;

    @Override
    public String getTabTitle() {
        return label;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * selected starts as false until setSelected is called.
     */
    public SimpleTabEntity(String label) {
        this.label = label;
    }
}
