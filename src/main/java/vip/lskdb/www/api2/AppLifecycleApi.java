/*
 * Wraps the app start-up report, shutdown report and launch initialisation. reportApp forwards its
 * result or error to the DataCallback given at construction, and shutdownApp fires a request with
 * no response handling. launchApp spreads the launch response over preferences and EventBus
 * events. Only reportApp uses the stored callback; the other two methods work from their Context
 * argument alone. launchApp's error path reacts to error code 402 only: it logs out and returns
 * the UI to the first tab.
 */
package vip.lskdb.www.api2;

import android.app.Activity;
import android.content.Context;

import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.GonaActivity;
import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.bean.local.GoHomeBean;
import vip.lskdb.www.bean.response.ApplicationRespBean;
import vip.lskdb.www.bean.response.home.LaunchUrlsBean;
import vip.lskdb.www.bean.response.mine.LaunchInfoResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.api.ApiManager;
import vip.lskdb.www.event.EventType;
import vip.lskdb.www.mvp.LogoutPresenter;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.AppUtils;
import vip.lskdb.www.utils.EventBusUtils;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.ToastUtils;

/**
 * app的生命周期：
 * 1。启动上报
 * 2。启动初始化
 * 3。退出
 *
 */
public class AppLifecycleApi {

    private Context context;
    /**
     * Raw DataCallback type; the constructor accepts a DataCallback<ApplicationRespBean>, which is
     * what reportApp delivers to it.
     */
    private DataCallback callback;

    public AppLifecycleApi(Context context, DataCallback<ApplicationRespBean> callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * APP启动时激活
     *
     * @param context
     * @param params
     */
    public void reportApp(Context context, TreeMap<String, Object> params) {
        // Results and errors pass straight to the constructor's callback, with errMsg and errCode
        // kept as given; onBefore and onAfter do nothing.
        ApiManager.getInstance().requestApplication(context, "app.reported", params, new JsonCallback<ApplicationRespBean>() {
            @Override
            public void onBefore(Request request, int id) {

            }

            @Override
            protected void onSuccess(ApplicationRespBean result) {
                callback.onResult(result);
            }

            @Override
            public void onError(Call call, Exception e, int id, String errMsg, int errCode) {
                callback.onError(errMsg, errCode);
            }

            @Override
            public void onAfter(int id) {

            }
        });
    }

    /**
     * app退出上报
     * 停止使用App上报
     *
     * @param context
     */
    public void shutdownApp(Context context) {
        // No callback is attached, so the caller learns nothing of the outcome.
        ApiManager.getInstance().postWithoutResult(context, "app.shutdown");
    }

    /**
     * 启动App初始化
     *
     * @param context
     */
    public void launchApp(final Context context) {
        // Each section of the launch response is handled under its own null or empty check, so a
        // response that carries only some sections updates only those.
        ApiManager.getInstance().requestLaunchInfo(context, "app.launched", new JsonCallback<LaunchInfoResp>() {
            @Override
            public void onBefore(Request request, int id) {

            }

            @Override
            protected void onSuccess(LaunchInfoResp result) {
                //协议跳转
                if (!StringUtils.isEmpty(result.redirect)) {
                    EventObj eventObj = new EventObj(EventType.PROTOCOL_LAUNCH_REDIRECT, result.redirect);
                    EventBusUtils.postEvent(eventObj);
                }
                //是否绑定账号
                if(!StringUtils.isEmpty(""+result.is_bind)){
                    // is_bind is turned into text by concatenation and stored in that string form.
                    AppPrefs.setBind(context, ""+result.is_bind);
                }
                //协议
                if (result.urls != null) {
                    saveLaunchUrls(context, result.urls);

                }
                //购物车
                if (result.cart != null) {
                    //更新购物车
                    EventObj eventObj = new EventObj(EventType.CHANGE_SHOP_CART_NUMBER, result.cart.total);
                    // The cart total goes out both as an event for registered subscribers and into
                    // preferences for code that reads it later.
                    EventBusUtils.postEvent(eventObj);
                    AppPrefs.setCartNum(context, result.cart.total);
                }
                //首页消息刷新
                if (result.message != null) {
                    EventObj eventObj = new EventObj(EventType.MESSAGE_DATA, result.message);
                    EventBusUtils.postEvent(eventObj);
                }
                //app升级
                if (result.upgrade != null) {
                    EventObj eventObj = new EventObj(EventType.UPGRADE_APP, result.upgrade);
                    EventBusUtils.postEvent(eventObj);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id, String errMsg, int errCode) {
                // Any other error code is ignored here. For 402 the session is logged out. A
                // GonaActivity then switches to tab 0 directly, while any other Activity is sent
                // home with tab 0 and a refresh request. A non-Activity context gets only the
                // logout and the toast.
                if (errCode == 402) {
                    new LogoutPresenter(false).logout(context);
                    if (context instanceof GonaActivity) {
                        ((GonaActivity) context).showTab(0);
                    } else if (context instanceof Activity) {
                        GoHomeBean goHomeBean=new GoHomeBean();
                        goHomeBean.tab=0;
                        goHomeBean.needRefresh=true;
                        AppUtils.goHome((Activity) context,goHomeBean);
                    }
                    ToastUtils.showErrorToast(context, errMsg);
                }
            }

            @Override
            public void onAfter(int id) {

            }
        });
    }

    /**
     * 存储协议url
     *
     * @param context
     * @param urls
     */
    private void saveLaunchUrls(Context context, LaunchUrlsBean urls) {
        // Each URL is written only when non-empty, so an empty value in the response leaves the
        // stored URL unchanged.
        if (!StringUtils.isEmpty(urls.aboutus_url)) {
            AppPrefs.setAboutUsUrl(context, urls.aboutus_url);
        }
        if (!StringUtils.isEmpty(urls.agreement_url)) {
            AppPrefs.setAgreementUrl(context, urls.agreement_url);
        }
    }


}
