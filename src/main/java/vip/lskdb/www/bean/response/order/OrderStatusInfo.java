/*
 * Status display data nested in OrderInfoBean; its is_payable and timer are separate from the
 * fields of the same name there.
 */
package vip.lskdb.www.bean.response.order;

import java.io.Serializable;

public class OrderStatusInfo implements Serializable {

    private static final long serialVersionUID = 1367015264035371662L;
    public String title;
    public String img_url;
    public String is_show;
    public String is_show_footer;
    public String is_payable;
    public String timer;
}
