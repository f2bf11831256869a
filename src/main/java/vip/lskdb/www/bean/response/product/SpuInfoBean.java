/*
 * Holds a product's id, name and image url as public strings, readable directly or through the
 * getters; there are no setters.
 */
package vip.lskdb.www.bean.response.product;

import java.io.Serializable;

/**
 * The product (spu_info) a SKU belongs to.
 */
public class SpuInfoBean implements Serializable {
    public String spu_id;
    public String name;
    public String img_url;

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
