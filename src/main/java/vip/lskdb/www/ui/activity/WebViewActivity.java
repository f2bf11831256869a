/*
 * Shows a web page in a WebView; start passes the URL and an optional title as intent extras.
 * initViews sets the title, configures the WebView and reads the saved device token. It then loads
 * the page, sending the token as a request header named "token". Titles the WebChromeClient
 * reports later replace the screen title when they are not empty.
 */
package vip.lskdb.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import java.util.HashMap;
import java.util.Map;

import vip.lskdb.www.R;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.StringUtils;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webView) WebView mWebView;

    private String title;
    private String url;
    /**
     * Read from AppPrefs in initViews, after configWebSettings. A missing or empty token is still
     * sent, as an empty header value.
     */
    private String token;
    private String tokenKey = "token";

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("extra_web_view_title", title);
        intent.putExtra("extra_web_view_url", url);
        context.startActivity(intent);
    }

    @Override public void initViews() {
        title = getIntent().getStringExtra("extra_web_view_title");
        url = getIntent().getStringExtra("extra_web_view_url");
        if (!StringUtils.isEmpty(title)) {
            setTitle(title);
        }

        configWebSettings();
        token = AppPrefs.getSavedDeviceToken(this);
        loadUrl();
    }

    private void loadUrl(){
        // With no URL nothing is loaded, and the WebView stays blank.
        if (!StringUtils.isEmpty(url)) {
            //加载需要显示的网页
            if(StringUtils.isEmpty(token)){
                token = "";
            }
            Map<String,String> extraHeaders = new HashMap<String, String>();

            // Extra headers travel only with this initial request, not with pages the WebView
            // navigates to afterwards.
            extraHeaders.put(tokenKey, token);
            mWebView.loadUrl(url, extraHeaders);
        }
    }

    private void configWebSettings() {
        WebSettings webSettings = mWebView.getSettings();
        //WebSettings部分属性设置
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);// 加载内容到橱窗
        webSettings.setLoadWithOverviewMode(true);// 加载内容到概览模式
        webSettings.setBuiltInZoomControls(true);// 内置缩放
        webSettings.setSupportZoom(true);// 支持缩放
        // On KitKat and below, the text zoom is set to 54 percent.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            webSettings.setTextZoom(54);
        }

        //开启DOM存储
        mWebView.getSettings().setDomStorageEnabled(true);
        // 8 * 1024 * 1024 is 8,388,608 bytes. Even so, setAppCacheEnabled(false) below leaves the
        // app cache off, and LOAD_NO_CACHE makes loads skip the HTTP cache.
        mWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024); //设置缓冲大小，我们设定为8M
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(cacheDirPath);//设置缓冲的路径
        mWebView.getSettings().setAllowFileAccess(false);//不允许访问文件
        mWebView.getSettings().setAppCacheEnabled(false);//不支持H5缓存
        // Pinch zoom stays available through the built-in controls, while the on-screen zoom
        // buttons are hidden.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }
        mWebView.getSettings().setSavePassword(false);
        // Removes, by name, interfaces that some older Android versions add to every WebView, so
        // page scripts cannot reach them.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.removeJavascriptInterface("accessibility");
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        WebChromeClient wvcc = new WebChromeClient() {



            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty titles keep the current one, for example the title that was passed to
                // start.
                super.onReceivedTitle(view, title);
                if (!StringUtils.isEmpty(title)) {
                    setTitle(title);
                }
            }
        };
        // 设置setWebChromeClient对象
        mWebView.setWebChromeClient(wvcc);
    }


    @Override public void initListeners() {
    }

    @Override public void initData() {

    }


    @Override protected int getLayoutId() {
        return R.layout.ac_web_view_layout;
    }
}
