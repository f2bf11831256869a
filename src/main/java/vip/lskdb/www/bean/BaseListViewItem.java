/*
 * Pairs an integer item type, fixed at construction, with a public payload object of any type.
 */
package vip.lskdb.www.bean;

public class BaseListViewItem {
    private int item_type;
    public Object obj;

    public BaseListViewItem(int item_type, Object obj) {
        this.item_type = item_type;
        this.obj = obj;
    }

    public int getItem_type() {
        return item_type;
    }
}
