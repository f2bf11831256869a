/*
 * Holds one entry of OrderDetailResp.amount_list, a left text lt and a right text rt, behind
 * getters and setters that store values exactly as given.
 */
package vip.lskdb.www.bean.response.order;

import java.io.Serializable;

public class AmountPriceBean implements Serializable {
    private static final long serialVersionUID = -1073668775733782952L;
    private String lt;
    private String rt;

    public String getLt() {
        return lt;
    }

    public void setLt(String lt) {
        this.lt = lt;
    }

    public String getRt() {
        return rt;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }
}
