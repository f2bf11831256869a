/*
 * One payment option for a supplier group. is_recommend, selected and is_enabled are string flags,
 * and text and desc are for display.
 */
package vip.lskdb.www.bean.response.shopcar;

import java.io.Serializable;

public class PlaceOrderPayTypeBean implements Serializable {
    private static final long serialVersionUID = 5300525106380438280L;

    /**
     * 支付类型
     */
    public String type;
    public String text;
    public String is_recommend;
    public String selected;
    public String is_enabled;
    public String desc;
}
