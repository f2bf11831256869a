/*
 * Extends LoadView with a single callback that receives a SearchResultResp.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.response.search.SearchResultResp;
import vip.lskdb.www.mvp.LoadView;

public interface SearchResultCallback extends LoadView {
    void showSearchResult(SearchResultResp searchResultResp);
}
