/*
 * Fetches search suggestions for a keyword and the list of hot searches, both through SearchApi,
 * and reports them to a SearchHotSuggestCallback view. An empty or missing list does not show as
 * data; it sends the view to a reset or finished state instead. Failures go to showError, and no
 * loading state is shown.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.SearchApi;
import vip.lskdb.www.bean.response.search.SearchHotResp;
import vip.lskdb.www.bean.response.search.SearchSuggestResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.mvp.contract.SearchHotSuggestCallback;

public class SearchPresenter extends BasePresenter<SearchHotSuggestCallback> {

    private SearchApi api = new SearchApi();

    public void searchSuggest(Context context, String keyWord) {
        api.searchSuggest(context, keyWord, new JsonCallback<SearchSuggestResp>() {
            @Override
            protected void onSuccess(SearchSuggestResp result) {
                // A null result, a null list or a zero-size list calls onSearchFinished instead of
                // showSearchSuggest, so the view never receives an empty suggestion set.
                if (result != null && result.list != null && result.list.size() > 0)
                    view.showSearchSuggest(result);
                else
                    view.onSearchFinished();
            }

            @Override
            public void onError(Call call, Exception e, int id, String errorMsg, int errorCode) {
                view.showError(errorMsg, errorCode);
            }

            // No loading callbacks, so the view shows no loading state while a suggestion request
            // is running.
            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void onAfter(int id) {
            }
        });
    }

    public void searchHot(Context context) {
        api.searchHot(context, new JsonCallback<SearchHotResp>() {
            @Override
            protected void onSuccess(SearchHotResp result) {
                // When hot is null or empty the view is reset with resetSearch rather than shown
                // an empty hot list.
                if (result != null && result.hot != null && result.hot.size() > 0)
                    view.showSearchHot(result);
                else
                    view.resetSearch();
            }

            @Override
            public void onError(Call call, Exception e, int id, String errorMsg, int errorCode) {
                view.showError(errorMsg, errorCode);
            }

            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void onAfter(int id) {
            }
        });
    }
}
