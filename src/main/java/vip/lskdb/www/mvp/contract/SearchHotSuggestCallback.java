/*
 * Extends LoadView with search callbacks for hot terms and suggestions, plus argument-less
 * onSearchFinished and resetSearch signals.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.response.search.SearchHotResp;
import vip.lskdb.www.bean.response.search.SearchSuggestResp;
import vip.lskdb.www.mvp.LoadView;

public interface SearchHotSuggestCallback extends LoadView {
    void showSearchHot(SearchHotResp searchHotResp);
    void showSearchSuggest(SearchSuggestResp searchSuggestResp);
    void onSearchFinished();
    void resetSearch();
}
