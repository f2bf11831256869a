/*
 * One suggestion entry with an id, a type and a display name. Both the suggestion and hot-search
 * responses use it.
 */
package vip.lskdb.www.bean.response.search;

import java.io.Serializable;

/**
 * 搜索自动补全
 */
public class SearchTipBean implements Serializable{

    private static final long serialVersionUID = 4360367123794118809L;
    public String id;
    public String type;
    public String name;
}
