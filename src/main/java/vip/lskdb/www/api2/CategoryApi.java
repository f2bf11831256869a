/*
 * Queries product categories, turning the numeric category id into the single cat_id parameter.
 */
package vip.lskdb.www.api2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.lskdb.www.bean.response.category.CategoryTypeResp;
import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.api.ApiManager;

/**
 * 工具类:获取所有的分类信息
 *
 */
public class CategoryApi {
    /**
     * 分类查询
     *
     * @param mContext 上下文 catid 分类id
     * @param callback
     */
    public void fetchCategoryType(Context mContext, int catid, JsonCallback<CategoryTypeResp> callback) {
        Logger2.e("devuser", "catid-->" + catid);
        String mParams = String.valueOf(catid);
        Map<String, Object> params=new HashMap<>();
        // -1 is sent as an empty cat_id; any other value is sent as its decimal text, e.g. 12
        // becomes "12" while -1 becomes "".
        if(catid!=-1){
            params.put("cat_id", mParams);

        }else {
            params.put("cat_id", "");
        }
        ApiManager.getInstance().requestCategoryType(mContext, "product.category.query", params, callback);
    }
}
