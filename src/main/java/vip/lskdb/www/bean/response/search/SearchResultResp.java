/*
 * Search response pairing the filter groups to display with one page of matching products.
 */
package vip.lskdb.www.bean.response.search;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索结果
 */
public class SearchResultResp implements Serializable {

    private static final long serialVersionUID = 5726056514175833319L;


    public List<FilterBean> filter;
    public PagInationBean pagination;
}
