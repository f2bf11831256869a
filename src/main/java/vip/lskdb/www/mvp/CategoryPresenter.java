/*
 * Loads category types for a CategoryTypeCallback view and keeps a per-type, in-memory cache. A
 * cached entry younger than 100 seconds is shown directly. Otherwise fetchCategory requests it
 * again, stamps it with the fetch time and stores it before showing it.
 */
package vip.lskdb.www.mvp;

import android.content.Context;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.CategoryApi;
import vip.lskdb.www.bean.response.category.CategoryTypeResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.mvp.contract.CategoryTypeCallback;
import vip.lskdb.www.ui.base.BaseFragment;

public class CategoryPresenter extends BasePresenter<CategoryTypeCallback> {

    CategoryApi api = new CategoryApi();

    /**
     * Lives as long as the presenter. The key is the type as a string, so type 3 is stored under
     * "3".
     */
    private HashMap<String, CategoryTypeResp> categoryCache = new HashMap<>();

    public void getCategory(BaseFragment fragment, Context context, final int categoryType) {
        CategoryTypeResp resp =  categoryCache.get(String.valueOf(categoryType));
        if(categoryCache != null && resp != null){
            // 100 * 1000 ms is 100 seconds. For an entry stamped at t=0, a request at 99,000 ms
            // shows the cache, 100,000 ms still shows it because the test is strictly greater, and
            // 100,001 ms refetches.
            if(System.currentTimeMillis() - resp.getSystemTime() > 100 * 1000){
                fetchCategory(fragment, context, categoryType);
            } else {
                // A cache hit calls the view directly, with no loading state shown.
                view.showCategoryType(resp);
            }
        }else {
            fetchCategory(fragment, context, categoryType);
        }
    }

    private void fetchCategory(BaseFragment fragment, Context context, final int categoryType){
        api.fetchCategoryType(context, categoryType, new JsonCallback<CategoryTypeResp>() {
            @Override
            protected void onSuccess(CategoryTypeResp result) {
                // Stamped before it is stored, so the age check measures from the moment of
                // receipt. A failed fetch leaves any older entry in place.
                result.setSystemTime(System.currentTimeMillis());
                categoryCache.put(String.valueOf(categoryType), result);

                view.showCategoryType(result);
            }

            @Override
            public void onError(Call call, Exception e, int id, String errorMsg, int errorCode) {
                view.showError(errorMsg, errorCode);
            }

            @Override
            public void onBefore(Request request, int id) {
                view.showRequestLoading();
            }

            @Override
            public void onAfter(int id) {
                view.hideRequestLoading();
            }
        });
    }
}
