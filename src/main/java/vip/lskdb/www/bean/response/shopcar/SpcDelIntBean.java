/*
 * Same ids as SpcDelBean, plus the group and child positions of the row in the grouped cart list.
 */
package vip.lskdb.www.bean.response.shopcar;

import java.io.Serializable;

public class SpcDelIntBean implements Serializable {
    private static final long serialVersionUID = -5219422182886798136L;

    public String sku_id;
    public String mcht_id;
    public int group_position;
    public int child_position;
}
