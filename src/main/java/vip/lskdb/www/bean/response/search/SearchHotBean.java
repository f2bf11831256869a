/*
 * A hot recommendation tag with a type string and a display name.
 */
package vip.lskdb.www.bean.response.search;

import java.io.Serializable;

/**
 * 热门推荐tag
 */
public class SearchHotBean implements Serializable {

    private static final long serialVersionUID = -3081442245250380700L;

    public String type;
    public String name;

}
