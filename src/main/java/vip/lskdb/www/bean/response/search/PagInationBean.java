/*
 * One page of search results. total, page and size are strings, so any paging arithmetic needs
 * parsing first.
 */
package vip.lskdb.www.bean.response.search;

import java.io.Serializable;
import java.util.List;

/**
 * 商品结果分页
 */
public class PagInationBean implements Serializable {
    private static final long serialVersionUID = -6900751761969416625L;
    public String total;
    public String page;
    public String size;
    public List<SearchResultProductItem> list;
//    total  [总记录数]
//    page  [当前页]
//    list 参考商品列表
}
