/*
 * Holds three display strings behind getters and setters, unlike the public-field beans nearby: a
 * stats text, a price text and a text_type code. The setters do no checks, so any value, null
 * included, is stored as given.
 */
package vip.lskdb.www.bean.response.home;

import java.io.Serializable;

public class HomeItemStatsInfoBean implements Serializable {


    private static final long serialVersionUID = 8258012666010208692L;
    /**
     * stats_text : 暂无报价
     * price_text : 均价：0.00
     * text_type : 0
     */

    private String stats_text;
    private String price_text;
    private String text_type;

    public String getStats_text() {
        return stats_text;
    }

    public void setStats_text(String stats_text) {
        this.stats_text = stats_text;
    }

    public String getPrice_text() {
        return price_text;
    }

    public void setPrice_text(String price_text) {
        this.price_text = price_text;
    }

    /**
     * text_type is a string code, 0 in the sample, so compare it as text or parse it first.
     */
    public String getText_type() {
        return text_type;
    }

    public void setText_type(String text_type) {
        this.text_type = text_type;
    }
}
