/*
 * Builds parameter maps for product search: keyword suggestions, hot keywords and full search
 * results, each sent to ApiManager under its own method name. Only searchProducts normalises its
 * input before sending.
 */
package vip.lskdb.www.api2;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import vip.lskdb.www.bean.request.search.SearchConditionBean;
import vip.lskdb.www.bean.response.search.SearchHotResp;
import vip.lskdb.www.bean.response.search.SearchResultResp;
import vip.lskdb.www.bean.response.search.SearchSuggestResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.api.ApiManager;
import vip.lskdb.www.utils.StringUtils;

/**
 * 函数：主要是调用接口,搜索商品
 *
 */
public class SearchApi {

    /**
     * 根据关键字搜索建议的关键字
     *
     * @param context
     * @param mParams
     * @param callback
     */
    public void searchSuggest(Context context, String mParams, JsonCallback<SearchSuggestResp> callback) {
        Map<String, Object> params = new HashMap<>();
        // The keyword is put in as given, including null or empty.
        params.put("keyword", mParams);
        ApiManager.getInstance().requestSearchSuggest(context, "product.search.suggest", params, callback);
    }

    /**
     * 热门搜索
     *
     * @param context
     * @param callback
     */
    public void searchHot(Context context, JsonCallback<SearchHotResp> callback) {
        ApiManager.getInstance().requestSearchHot(context, "product.search.keyword", callback);
    }

    /**
     * 搜索结果页面
     *
     * @param searchTool
     * @param bean
     * @param callback
     */
    public void searchProducts(Context searchTool, SearchConditionBean bean, JsonCallback<SearchResultResp> callback) {
        Map<String, Object> params = new HashMap<>();
        // keyword and barcode are always present in the map, with empty values sent as "". page
        // and filter are left out when empty. E.g. a bean with keyword "tea" and nothing else
        // sends keyword "tea", barcode "" and no page or filter.
        if (!StringUtils.isEmpty(bean.keyword)) {
            params.put("keyword", bean.keyword);
        } else {
            params.put("keyword", "");
        }
        if (!StringUtils.isEmpty(bean.barcode)) {
            params.put("barcode", bean.barcode);
        } else {
            params.put("barcode", "");
        }

        if (!StringUtils.isEmpty(bean.page)) {
            params.put("page", bean.page);
        }
        // The filter is sent as one fastjson string only when it has entries, so a null or empty
        // filter leaves the key out.
        if (bean.filter != null && bean.filter.size() > 0) {
            String filter = JSON.toJSONString(bean.filter);
            if (!StringUtils.isEmpty(filter)) {
                params.put("filter", filter);
            }
        }
        ApiManager.getInstance().requestSearchResult(searchTool, "product.search.do", params, callback);
    }
}
