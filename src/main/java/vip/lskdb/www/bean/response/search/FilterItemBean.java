/*
 * One option within a filter group; selected is a string flag, not a boolean.
 */
package vip.lskdb.www.bean.response.search;

import java.io.Serializable;

/**
 * 商品筛选条件子项目
 */
public class FilterItemBean implements Serializable {
    private static final long serialVersionUID = 7129061841954191136L;

    public String id;
    public String name;
    public String selected;
}
