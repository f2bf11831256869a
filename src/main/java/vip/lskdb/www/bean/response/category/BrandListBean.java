/*
 * Holds a brand's id, name and image url as strings with getters only and no setters, so nothing
 * here changes a brand.
 */
package vip.lskdb.www.bean.response.category;

import java.io.Serializable;

/**
 * A brand of the category page.
 */
public class BrandListBean implements Serializable {
    private String brand_id;
    private String name;
    private String img_url;

    public String getBrand_id() {
        return brand_id;
    }

    public String getName() {
        return name;
    }

    public String getImg_url() {
        return img_url;
    }
}
