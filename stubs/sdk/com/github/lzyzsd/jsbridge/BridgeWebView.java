// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served by a registry): a WebView that joins Java handlers
// and page handlers. When a page has loaded, it gets window.WebViewJavascriptBridge with registerHandler(name, fn)
// and callHandler(name, data, callback). A page call reaches the Java handler registered under that name through
// the "jsbridgeNative" interface (send); its CallBackFunction answers the page's callback. callHandler from Java
// runs the page handler, whose answer comes back through reply.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private static final String PAGE_SIDE = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var n=0,cbs={},hs={},nat=window.jsbridgeNative;"
            + "window.WebViewJavascriptBridge={init:function(){},registerHandler:function(k,f){hs[k]=f},"
            + "callHandler:function(k,d,f){var id='js_'+(n++);cbs[id]=f;nat.send(k,typeof d=='string'?d:JSON.stringify(d||''),id)},"
            + "_reply:function(id,d){var f=cbs[id];delete cbs[id];if(f)f(d)},"
            + "_handle:function(k,d,id){var h=hs[k];if(h)h(d,function(r){nat.reply(id,r==null?'':String(r))})}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e)})()";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int nextId;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new Native(), "jsbridgeNative");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadUrl("javascript:" + PAGE_SIDE);
            }
        });
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String id = "java_" + (nextId++);
        callbacks.put(id, callBack);
        loadUrl("javascript:WebViewJavascriptBridge._handle(" + JSONObject.quote(handlerName) + ","
                + JSONObject.quote(data) + "," + JSONObject.quote(id) + ")");
    }

    /** Called by the page on a background thread; the work is moved to the main thread. */
    public class Native {
        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = handlers.get(handlerName);
                    if (handler != null) {
                        handler.handler(data, new CallBackFunction() {
                            @Override
                            public void onCallBack(String answer) {
                                loadUrl("javascript:WebViewJavascriptBridge._reply(" + JSONObject.quote(callbackId)
                                        + "," + JSONObject.quote(answer) + ")");
                            }
                        });
                    }
                }
            });
        }

        @JavascriptInterface
        public void reply(final String callbackId, final String data) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction callBack = callbacks.remove(callbackId);
                    if (callBack != null) {
                        callBack.onCallBack(data);
                    }
                }
            });
        }
    }
}
