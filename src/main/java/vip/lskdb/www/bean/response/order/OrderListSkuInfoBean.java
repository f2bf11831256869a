/*
 * Holds one order line as five strings with getters and setters; the setters let code build a row
 * locally, field by field.
 */
package vip.lskdb.www.bean.response.order;

import java.io.Serializable;

/**
 * One SKU row of an order; also built locally from cart rows.
 */
public class OrderListSkuInfoBean implements Serializable {
    private String title;
    private String spec;
    private String img_url;
    /**
     * price_text and num are Strings, so any total needs them parsed first; the bean itself does
     * no arithmetic.
     */
    private String price_text;
    private String num;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getPrice_text() {
        return price_text;
    }

    public void setPrice_text(String price_text) {
        this.price_text = price_text;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
