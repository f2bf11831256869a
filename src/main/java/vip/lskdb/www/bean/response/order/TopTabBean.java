package vip.lskdb.www.bean.response.order;

import java.io.Serializable;

/**
 * A status tab of the order list with its count.
 */
public class TopTabBean implements Serializable {
    private String title;
    private String tab;
    private String num;
    private String selected;

    public String getTitle() {
        return title;
    }

    public String getTab() {
        return tab;
    }

    public String getNum() {
        return num;
    }

    public String getSelected() {
        return selected;
    }
}
