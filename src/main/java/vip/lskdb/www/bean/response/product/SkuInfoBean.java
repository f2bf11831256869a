/*
 * Holds a SKU's ids, name, spec, image url and cs_unit as public strings with getters;
 * SkuMapItemValueBean extends it unchanged, so both share these fields.
 */
package vip.lskdb.www.bean.response.product;

import java.io.Serializable;

/**
 * One SKU as the server describes it inside list items (sku_info).
 */
public class SkuInfoBean implements Serializable {
    /**
     * Public, so also assignable directly.
     */
    public String sku_id;
    public String spu_id;
    public String name;
    public String spec;
    public String img_url;
    public String cs_unit;

    public String getSku_id() {
        return sku_id;
    }

    public String getSpu_id() {
        return spu_id;
    }

    public String getName() {
        return name;
    }

    public String getSpec() {
        return spec;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getCs_unit() {
        return cs_unit;
    }
}
