/*
 * Holds a supplier name and a rule text in private fields. The plain getters and setters store and
 * return values unchanged, with no checks.
 */
package vip.lskdb.www.bean.response.product;

import java.io.Serializable;

public class ProviderMchtInfoBean implements Serializable {
    private static final long serialVersionUID = -1186412233318384418L;

    private String name;
    private String rule_text;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRule_text() {
        return rule_text;
    }

    public void setRule_text(String rule_text) {
        this.rule_text = rule_text;
    }
}
