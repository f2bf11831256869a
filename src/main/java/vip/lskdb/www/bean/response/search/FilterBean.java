/*
 * Holds one filter group in search results: a title, a field key naming the filter, its
 * FilterItemBean options, and an isExpand flag for the expand state.
 */
package vip.lskdb.www.bean.response.search;

import java.io.Serializable;
import java.util.List;

/**
 * 商品筛选条件
 */
public class FilterBean implements Serializable {
    private static final long serialVersionUID = 4095285423675701970L;
    public String title;
    public boolean isExpand;

    /**
     * filter_field_key
     * area：地区，mcht_pdt_num：供应商数量，price：价格, become:成色
     */
    public String field;
    public List<FilterItemBean> list;
}
