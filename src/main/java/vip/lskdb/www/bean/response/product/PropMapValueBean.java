/*
 * Describes one SKU of an SPU: its spec and unit texts, packing count, picture URL, name, deletion
 * flag and status, all kept as strings.
 */
package vip.lskdb.www.bean.response.product;

import java.io.Serializable;

public class PropMapValueBean implements Serializable {
    private static final long serialVersionUID = 6196783433084777819L;
    
    public String sku_id;
    public String spu_id;
    public String spec;
    public String unit;
    public String spec_unit;
    public String packing_unit;
    public String packing_num;
    public String pic_url;
    public String name;
    public String is_deleted;
    public String status;
}
