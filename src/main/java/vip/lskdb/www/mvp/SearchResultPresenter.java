/*
 * Runs a product search with the given conditions through SearchApi.searchProducts and passes the
 * result to a SearchResultCallback view. Failures go to showError, and no loading state is shown.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.SearchApi;
import vip.lskdb.www.bean.request.search.SearchConditionBean;
import vip.lskdb.www.bean.response.search.SearchResultResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.mvp.contract.SearchResultCallback;

public class SearchResultPresenter extends BasePresenter<SearchResultCallback> {

    private SearchApi api = new SearchApi();

    public void search(Context context, SearchConditionBean conditionBean) {
        api.searchProducts(context, conditionBean, new JsonCallback<SearchResultResp>() {
            @Override
            protected void onSuccess(SearchResultResp result) {
                // A null result is ignored: the view gets neither a result nor an error.
                if (result != null)
                    view.showSearchResult(result);
            }

            @Override
            public void onError(Call call, Exception e, int id, String errorMsg, int errorCode) {
                view.showError(errorMsg, errorCode);
            }

            // onBefore and onAfter are empty, so any paging or loading state is left to the view.
            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void onAfter(int id) {
            }
        });
    }
}
