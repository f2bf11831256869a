/*
 * Tab item carrying a label plus two ints. The selected-icon getter returns index and the
 * unselected-icon getter returns count, so readers of those getters receive these numbers.
 */
package vip.lskdb.www.ui.assist;

import vip.lskdb.www.widget.tablayout.entity.TabEntity;

/****
 * Tab数据结构;
 */
public class IndexedTabEntity implements TabEntity{

    public String label;
    public int index;
    public int count;

    @Override
    public String getTabTitle() {
        return label;
    }

    @Override
    public int getTabSelectedIcon() {
        return index;
    }

    @Override
    public int getTabUnselectedIcon() {
        return count;
    }

    public IndexedTabEntity(String label, int index, int count) {
        this.label = label;
        this.index = index;
        this.count = count;
    }
}
