/*
 * Requests the user's merchant list from user.merchant with an optional page.
 */
package vip.lskdb.www.api2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.lskdb.www.api.ApiManager;
import vip.lskdb.www.bean.request.store.MineMerchantResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.utils.StringUtils;

/**
 * 我的商家列表接口
 */
public class MerchantListApi {
    public void getUserMerchants(Context context, String page, String mchtId, JsonCallback<MineMerchantResp> callback) {
        Map<String, Object> param = new HashMap<>();
        // Both keys depend on page alone. With page "2" the map holds page and mcht_id, but with
        // an empty page mchtId is dropped too and an empty map is sent.
        if (!StringUtils.isEmpty(page)) {
            param.put("page", page);
            param.put("mcht_id", mchtId);
        }
        ApiManager.getInstance().requestMineMerchant(context, "user.merchant", param, callback);
    }
}
