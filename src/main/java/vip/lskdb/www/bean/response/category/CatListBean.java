/*
 * Holds a category's id, name, parent id and image url as read-only strings; MchtChildrenItemBean
 * extends it unchanged, so merchant sub categories share these fields.
 */
package vip.lskdb.www.bean.response.category;

import java.io.Serializable;

/**
 * A category of the category page.
 */
public class CatListBean implements Serializable {
    private String cat_id;
    private String name;
    private String parent_id;
    private String img_url;

    public String getCat_id() {
        return cat_id;
    }

    public String getName() {
        return name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getImg_url() {
        return img_url;
    }
}
