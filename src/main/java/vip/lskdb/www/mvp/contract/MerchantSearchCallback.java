/*
 * Extends LoadView with merchant-search callbacks: a MchtOnlyRightResp result, a SearchSuggestResp
 * suggestion list, and an argument-less clearSearch signal.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.response.merchant.MchtOnlyRightResp;
import vip.lskdb.www.bean.response.search.SearchSuggestResp;
import vip.lskdb.www.mvp.LoadView;

public interface MerchantSearchCallback extends LoadView {
    void showSearchMchtOnlyRight(MchtOnlyRightResp mchtOnlyRightResp);
    void showSearchSuggestList(SearchSuggestResp searchSuggestResp);
    void clearSearch();
}
