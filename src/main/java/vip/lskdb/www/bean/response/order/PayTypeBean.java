package vip.lskdb.www.bean.response.order;

import java.io.Serializable;

/**
 * A pay method offered on the pay page; is_selected is "1" for the chosen one.
 */
public class PayTypeBean implements Serializable {
    private String type;
    private String text;
    private String is_selected;

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(String is_selected) {
        this.is_selected = is_selected;
    }
}
