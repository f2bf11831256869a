/*
 * Holds a shortcut's title, count and link as read-only strings; num is text, so a count must be
 * parsed before arithmetic.
 */
package vip.lskdb.www.bean.response.mine;

import java.io.Serializable;

/**
 * An order-status shortcut of the mine tab.
 */
public class MineTabOrderItem implements Serializable {
    private String title;
    private String num;
    private String href;

    public String getTitle() {
        return title;
    }

    public String getNum() {
        return num;
    }

    public String getHref() {
        return href;
    }
}
