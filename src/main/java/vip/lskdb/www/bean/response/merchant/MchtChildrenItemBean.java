package vip.lskdb.www.bean.response.merchant;

import java.io.Serializable;

/**
 * A sub category of a merchant shop.
 */
public class MchtChildrenItemBean implements Serializable {
    private String cat_id;
    private String name;
    private String parent_id;

    public String getCat_id() {
        return cat_id;
    }

    public String getName() {
        return name;
    }

    public String getParent_id() {
        return parent_id;
    }
}
