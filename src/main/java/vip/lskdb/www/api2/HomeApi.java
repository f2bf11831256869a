/*
 * Builds parameter maps for three home-screen requests and hands each one to a matching ApiManager
 * method along with its service name. Results come back through the JsonCallback typed for that
 * request's bean.
 */
package vip.lskdb.www.api2;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import vip.lskdb.www.api.ApiManager;
import vip.lskdb.www.bean.request.home.HomeLocationBeanReq;
import vip.lskdb.www.bean.response.home.HomeCompareSkuBean;
import vip.lskdb.www.bean.response.home.HomeNewResp;
import vip.lskdb.www.bean.response.home.HomeNumBean;
import vip.lskdb.www.callback.JsonCallback;

/**
 * 首页相关接口：首页、商品比价、首页数量
 */
public class HomeApi {
    public void getHomePage(Context context, String page, HomeLocationBeanReq homeLocationBeanReq, JsonCallback<HomeNewResp> callback) {
        Map<String, Object> param = new HashMap<>();
        JSON.toJSONString(homeLocationBeanReq);
        // The map that is sent carries only the page key.
        param.put("page", page);
        ApiManager.getInstance().requestHomeNew(context, "app.home-page", param, callback);
    }

    public void getCompareInfo(Context context, String skuId, JsonCallback<HomeCompareSkuBean> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("sku_id", skuId);
        ApiManager.getInstance().requestHomeCompareSku(context, "app.compare-info", param, callback);
    }

    public void getMoney(Context context, JsonCallback<HomeNumBean> callback) {
        // getMoney sends an empty map to page.money. MineApi.getMineMoney reaches the same service
        // name through requestHomeNum, which takes no map.
        HashMap<String, Object> param = new HashMap<>();
        ApiManager.getInstance().requestHomeNumWithParams(context, "page.money", param, callback);
    }
}
