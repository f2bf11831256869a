/*
 * Two pass-through calls to ApiManager, one for the home carousel and one for the list of binding
 * methods; neither checks the network or alters its arguments.
 */
package vip.lskdb.www.api2;

import android.content.Context;

import vip.lskdb.www.bean.Carousel;
import vip.lskdb.www.bean.response.mine.BindList;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.api.ApiManager;

/**
 * 工具类：获取首页轮播图
 * 获取绑定列表信息；
 *
 */
public class CarouselApi {

    /**
     * 获取轮播图
     *
     * @param mContext
     * @param jsonCallback
     */
    public void fetchCarousel(Context mContext, JsonCallback<Carousel> jsonCallback) {
        ApiManager.getInstance().requestCarousel(mContext, "user.sundry.carousel", jsonCallback);
    }
    /**
     * 绑定方式列表
     *
     * @param mContext
     * @param mParmas
     * @param jsonCallback
     */
    public void fetchBindList(Context mContext,String mParmas, JsonCallback<BindList> jsonCallback) {
        // mParmas is forwarded as one string, unchanged.
        ApiManager.getInstance().requestBindList(mContext, "user.sundry.bindlist",mParmas, jsonCallback);
    }


}
