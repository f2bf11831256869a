/*
 * Shows the page described by a BrowserBean from the intent inside a BridgeWebView, with a
 * progress bar and a title taken from the bean or from the loaded page. Before loading, it writes
 * platform, token and zone cookies for the page URL and sends the saved device token as a request
 * header. initData registers named bridge handlers that the page's JavaScript calls to open native
 * screens, go home or close this screen; each handler first answers the script with an empty
 * string. In the other direction, a LOGIN_SUCCESS_INFORM_WEB event from the event bus pushes the
 * current token and zone to the page.
 */
package vip.lskdb.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.local.BrowserBean;
import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.bean.local.GoHomeBean;
import vip.lskdb.www.bean.request.home.LoginChangeBean;
import vip.lskdb.www.bean.request.search.SearchConditionBean;
import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.AppUtils;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.StringUtils;

public class BrowserActivity extends BaseActivity {

    @BindView(R.id.webView)
    BridgeWebView mWebView;

    @BindView(R.id.prograssBar)
    ProgressBar mProgressBar;

    /**
     * Read from the intent in initViews; its url and title may be empty, but the bean itself has
     * to be present.
     */
    private BrowserBean browserBean;
    private String token;
    /**
     * Header name under which the token is sent with the page request.
     */
    private String tokenKey = "token";


    @Override
    protected int getLayoutId() {
        return R.layout.ac_browser_layout;
    }

    /**
     * Stores the bean under the extra_data key that initViews reads back with
     * getSerializableExtra, so the bean must be Serializable.
     */
    public static void start(Context context, BrowserBean browserBean) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("extra_data", browserBean);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        this.browserBean = (BrowserBean) getIntent().getSerializableExtra("extra_data");

        if (!StringUtils.isEmpty(browserBean.title)) {
            setTitle(browserBean.title);
        }


        configWebSettings();

        // Read before loadPage, which sends it as a header.
        token = AppPrefs.getSavedDeviceToken(this);

        // Cookies are written before loadPage, so the first request to the URL already carries
        // them.
        BrowserActivity.syncCookies(this, browserBean.url);

        loadPage();

    }

    /**
     * Sets four cookies for the given URL, one per setCookie call: platform_type=android, token,
     * zone_name and zone_id. The token cookie comes from getGlobalDeviceToken, not from the saved
     * device token used for the header. The final sync flushes the cookies so the WebView can use
     * them.
     */
    public static void syncCookies(Context activity, String url) {
        CookieSyncManager.createInstance(activity);
        CookieManager cookieManager = CookieManager.getInstance();
        String cookieName = "platform_type";
        String cookieValue = "android";
        String cookieStr = cookieName + "=" + cookieValue;
        cookieManager.setCookie(url, cookieStr);
        cookieStr = "token=" + AppPrefs.getGlobalDeviceToken();
        cookieManager.setCookie(url, cookieStr);
        cookieStr = "zone_name=" + AppPrefs.getZoneName(activity);
        cookieManager.setCookie(url, cookieStr);
        cookieStr = "zone_id=" + AppPrefs.getZoneId(activity);
        cookieManager.setCookie(url, cookieStr);
        CookieSyncManager.getInstance().sync();
    }

    private void loadPage() {
        // An empty URL loads nothing and leaves the view blank.
        if (!StringUtils.isEmpty(browserBean.url)) {

            // A missing token is sent as an empty header value instead of being left out.
            if (StringUtils.isEmpty(token)) {
                token = "";
            }

            Map<String,String> paramsMap = new HashMap<>();
            paramsMap.put(tokenKey,token);

            // The map is sent as extra HTTP headers with this load, so the request carries a
            // header named token.
            mWebView.loadUrl(browserBean.url,paramsMap);

        }
    }

    private void configWebSettings() {
        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true); //设置允许JS弹窗
        ws.setPluginState(WebSettings.PluginState.ON);
        ws.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        ws.setLoadWithOverviewMode(true); //和setUseWideViewPort(true)一起解决网页自适应问题

        ws.setBuiltInZoomControls(true);
        ws.setSupportZoom(true);

        // On KitKat and older, text is scaled to 54 percent on top of the wide-viewport layout.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            ws.setTextZoom(54);
        }


        mWebView.getSettings().setDomStorageEnabled(true);
        // 缓存大小
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        // 设置缓存路径
        mWebView.getSettings().setAppCachePath(appCachePath);
        // 是否支持访问文件
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setAppCacheEnabled(false);
        // Hides the on-screen zoom buttons but keeps pinch zoom from setBuiltInZoomControls. The
        // version guard is there because setDisplayZoomControls does not exist before API 11.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            ws.setDisplayZoomControls(false);
        }
        mWebView.getSettings().setSavePassword(false);
        // Removes any JavaScript interfaces registered under these three names, so page script
        // cannot call them.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        //不使用缓存
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

        BrowserWebViewClient webViewClient = new BrowserWebViewClient();
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {

                // mProgressBar can be null, hence the check. At 100 the bar is hidden; below that
                // it is shown again if hidden and set to the value, so progress 40 shows 40.
                if (mProgressBar != null) {
                    if (progress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        if (mProgressBar.getVisibility() == View.GONE)
                            mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(progress);
                    }
                }
                super.onProgressChanged(view, progress);

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // A non-empty page title replaces the screen title, including one set earlier from
                // the bean.
                if (!StringUtils.isEmpty(title)) {
                    setTitle(title);
                }

            }
        });

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        /**
         * JS→H5 跳转至品牌商页
         * 参数：
         * mcht_id: 品牌商ID
         */
        mWebView.registerHandler("hqqJumpToMcht", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Answers the JavaScript call at once with an empty result, then navigates.
                function.onCallBack("");
                if (!TextUtils.isEmpty(data)) {
                    //eg.{"mcht_id":"abcdef"}
                    JSONObject jsonObject = JSON.parseObject(data);
                    // A missing mcht_id becomes an empty string, and the merchant page opens with
                    // the source "own".
                    String mchtId = jsonObject.getString("mcht_id") == null ? "" : jsonObject.getString("mcht_id");
                    PageNavigator.openMerchantDetail(BrowserActivity.this, mchtId, "own");
                }
            }
        });

        /**
         * JS→H5 跳转至商品详情
         * 参数：
         * spu_id ：spu_id
         * sku_id ：sku_id
         */
        mWebView.registerHandler("hqqJumpToProduct", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("");

                if (!TextUtils.isEmpty(data)) {
                    //{"spu_id":"0","sku_id":"n4j5d57m"}
                    JSONObject jsonObject = JSON.parseObject(data);
                    // Missing ids become empty strings, and the product page gets null as its last
                    // argument.
                    String spuId = jsonObject.getString("spu_id") == null ? "" : jsonObject.getString("spu_id");
                    String skuId = jsonObject.getString("sku_id") == null ? "" : jsonObject.getString("sku_id");
                    PageNavigator.openProductDetail(BrowserActivity.this, spuId, skuId, null);
                }

            }
        });

        /**
         * JS→H5 跳转到购物车
         */
        mWebView.registerHandler("hqqJumpToShoppingCart", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("");

                // Ignores the data argument and always opens the cart with the source "own".
                PageNavigator.openShopCart(BrowserActivity.this, "own");
            }
        });

        /**
         * JS→H5 跳转到首页并刷新
         */
        mWebView.registerHandler("hqqBackToHome", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("");

                // Tab 0 with needRefresh true goes home and asks for a refresh; the category
                // handler below uses tab 1 without a refresh.
                int tab = 0;
                GoHomeBean goHomeBean = new GoHomeBean();
                goHomeBean.tab = tab;
                goHomeBean.needRefresh = true;
                AppUtils.goHome(BrowserActivity.this, goHomeBean);
            }
        });

        /**
         * JS→H5 跳转到分类页
         */
        mWebView.registerHandler("hqqBackToCategory", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("");

                int tab = 1;
                GoHomeBean goHomeBean = new GoHomeBean();
                goHomeBean.tab = tab;
                goHomeBean.needRefresh = false;
                AppUtils.goHome(BrowserActivity.this, goHomeBean);
            }
        });

        /**
         * JS→H5 关闭当前页面
         */
        mWebView.registerHandler("hqqRemoveCurrentVC", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("");

                // Closes only this screen; the page's callback has already been answered.
                finish();

            }
        });


        /**
         * JS→H5 跳转搜索结果页
         * 参数：
         * keyword:搜索关键字
         * cat_id：类目ID
         * brand_id：品牌ID
         */
        mWebView.registerHandler("hqqJumpToSearch", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("");
                if (!TextUtils.isEmpty(data)) {
                    //{"keyword":"paper","cat_id":"adadf"}
                    JSONObject jsonObject = JSON.parseObject(data);

                    // Each missing key becomes an empty string, so later checks only need to test
                    // for emptiness.
                    String keyword = jsonObject.getString("keyword") == null ? "" : jsonObject.getString("keyword");
                    String catId = jsonObject.getString("cat_id") == null ? "" : jsonObject.getString("cat_id");
                    String brandId = jsonObject.getString("brand_id") == null ? "" : jsonObject.getString("brand_id");

                    SearchConditionBean searchConditionBean = new SearchConditionBean();

                    searchConditionBean.keyword = keyword;
                    // A search always starts at page "1". Category and brand filters are added as
                    // one-element lists only when present, so data with a keyword and cat_id only
                    // gives a filter holding cat_ids and no brand_ids.
                    searchConditionBean.page = "1";
                    Map<String, Object> filter = new HashMap<>();
                    if (!TextUtils.isEmpty(catId)) filter.put("cat_ids", Collections.singletonList(catId));
                    if (!TextUtils.isEmpty(brandId)) filter.put("brand_ids", Collections.singletonList(brandId));
                    searchConditionBean.filter = filter;
                    PageNavigator.openSearch(BrowserActivity.this, searchConditionBean, "category");
                }

            }
        });

    }

    /**
     * Keeps navigation inside the view by loading each requested URL itself and returning true,
     * and switches network images back on when a page finishes.
     */
    private class BrowserWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Removes any image blocking once the page has finished loading.
            view.getSettings().setBlockNetworkImage(false);
            super.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

    /**
     * 通知web登录态切换
     */
    private void notifyLoginChanged(){
        // Sends the saved device token and zone id as JSON to the page's hqqLoginChange handler;
        // the page's reply is only logged.
        LoginChangeBean loginChangeBean = new LoginChangeBean();
        loginChangeBean.token = AppPrefs.getSavedDeviceToken(BrowserActivity.this);
        loginChangeBean.zone_id = AppPrefs.getZoneId(BrowserActivity.this);
        String dataStr = JSON.toJSONString(loginChangeBean);
        Logger2.d("zhangsan", "zone_id=" + loginChangeBean.zone_id);

        mWebView.callHandler("hqqLoginChange", dataStr, new CallBackFunction() {

            @Override
            public void onCallBack(String data) {
                Logger2.d("zhangsan",data);
            }
        });
    }

    @Override
    protected void onEvent(EventObj event) {
        // Only LOGIN_SUCCESS_INFORM_WEB is handled; other events are ignored.
        switch (event.getEvent()) {
            case LOGIN_SUCCESS_INFORM_WEB:
                notifyLoginChanged();

                break;
            default:

                break;
        }
    }

}
