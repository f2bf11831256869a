/*
 * Serves merchant search through one SearchApi2. searchProducts runs a full search from a
 * SearchConditionBean, and loadSearchSuggest fetches suggestions for a partial name within a
 * radius. Search results go to showSearchMchtOnlyRight. Suggestions go to showSearchSuggestList,
 * or to clearSearch when there are none. Errors from both requests go to showError, and neither
 * request shows loading.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.SearchApi2;
import vip.lskdb.www.bean.request.search.SearchConditionBean;
import vip.lskdb.www.bean.response.merchant.MchtOnlyRightResp;
import vip.lskdb.www.bean.response.search.SearchSuggestResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.mvp.contract.MerchantSearchCallback;

public class SearchPresenter2 extends BasePresenter<MerchantSearchCallback> {
    SearchApi2 api = new SearchApi2();

    /**
     * 搜索商品列表
     */
    public void searchProducts(Context context, SearchConditionBean bean) {
        api.searchMerchant(context, bean, new JsonCallback<MchtOnlyRightResp>() {
            @Override
            protected void onSuccess(MchtOnlyRightResp mchtOnlyRightResp) {
                view.showSearchMchtOnlyRight(mchtOnlyRightResp);
            }

            @Override
            public void onError(Call call, Exception e, int id, String msg, int errorCode) {
                view.showError(msg, errorCode);
            }

            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void onAfter(int id) {
            }
        });
    }

    /**
     * 搜索商品提示列表
     */
    public void loadSearchSuggest(Context context, String radius, String skuName) {
        api.suggestMerchant(context, radius, skuName, new JsonCallback<SearchSuggestResp>() {

            @Override
            protected void onSuccess(SearchSuggestResp resp) {
                // A null response, a null list or an empty list all clear the suggestions, so the
                // view only receives a response with at least one entry. For example, a list of
                // size 0 calls clearSearch, while a list of size 1 calls showSearchSuggestList.
                if (resp != null && resp.list != null && resp.list.size() > 0) {
                    view.showSearchSuggestList(resp);
                } else {
                    view.clearSearch();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id, String msg, int errorCode) {
                view.showError(msg, errorCode);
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
