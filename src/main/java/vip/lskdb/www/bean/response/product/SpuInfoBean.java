package vip.lskdb.www.bean.response.product;

import java.io.Serializable;

/**
 * The product (spu_info) a SKU belongs to.
 */
public class SpuInfoBean implements Serializable {
    private String spu_id;
    private String name;
    private String img_url;

    public String getSpu_id() {
        return spu_id;
    }

    public String getName() {
        return name;
    }

    public String getImg_url() {
        return img_url;
    }
}
