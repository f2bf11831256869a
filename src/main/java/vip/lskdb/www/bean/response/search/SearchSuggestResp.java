/*
 * Autocomplete response: a list of SearchTipBean entries, each with an id, a type and a name.
 */
package vip.lskdb.www.bean.response.search;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索建议
 */
public class SearchSuggestResp implements Serializable{
    private static final long serialVersionUID = -7802312397622136493L;
    public List<SearchTipBean> list;
}
