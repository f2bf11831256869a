/*
 * Builds two merchant search requests, each passing mcht_id to ApiManager: a paged search and a
 * keyword suggestion lookup.
 */
package vip.lskdb.www.api2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.lskdb.www.api.ApiManager;
import vip.lskdb.www.bean.request.search.SearchConditionBean;
import vip.lskdb.www.bean.response.merchant.MchtOnlyRightResp;
import vip.lskdb.www.bean.response.search.SearchSuggestResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.utils.StringUtils;

/**
 * 搜索接口（补充）
 */
public class SearchApi2 {
    public void searchMerchant(Context context, SearchConditionBean searchConditionBean, JsonCallback<MchtOnlyRightResp> callback) {
        Map<String, Object> param = new HashMap<>();
        // mcht_id, mcht_name and page are put unconditionally, so a null field still becomes a key
        // with a null value. keyword is added only when non-empty.
        param.put("mcht_id", searchConditionBean.mcht_id);
        param.put("mcht_name", searchConditionBean.mcht_name);
        if (!StringUtils.isEmpty(searchConditionBean.keyword)) {
            param.put("keyword", searchConditionBean.keyword);
        }
        param.put("page", searchConditionBean.page);
        ApiManager.getInstance().requestMchtOnlyRight(context, "merchant.search.do", param, callback);
    }

    public void suggestMerchant(Context context, String mcht_id, String keyword, JsonCallback<SearchSuggestResp> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("mcht_id", mcht_id);
        // Unlike searchMerchant, this puts keyword even when it is empty or null.
        param.put("keyword", keyword);
        ApiManager.getInstance().requestSearchSuggestWithParams(context, "merchant.search.suggest", param, callback);
    }
}
