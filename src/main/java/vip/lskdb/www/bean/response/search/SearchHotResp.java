/*
 * Hot search response. Its hot list holds SearchTipBean entries, the same type that search
 * suggestions use.
 */
package vip.lskdb.www.bean.response.search;

import java.io.Serializable;
import java.util.List;

/**
 * 热门推荐返回
 */
public class SearchHotResp implements Serializable {
    private static final long serialVersionUID = 535049048707960297L;

    public List<SearchTipBean> hot;
}
