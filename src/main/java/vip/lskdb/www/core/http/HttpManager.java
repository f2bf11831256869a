/*
 * Sends OkHttp requests from one shared client and moves every outcome onto the main thread
 * through a Handler. execute enqueues the call; on the OkHttp thread it checks cancellation, lets
 * the callback validate and parse the response, then posts onSuccess or onError, each followed by
 * onAfter in the same posted task. register cancels queued and running calls by tag, and
 * sendProgress posts upload progress for FileRequestCall.
 */
package vip.lskdb.www.core.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import vip.lskdb.www.callback.Callback;
import vip.lskdb.www.http.request.FileRequestBuilder;
import vip.lskdb.www.http.request.StringRequestBuilder;

/**
 * 网络请求入口：OkHttp 发送，结果在主线程回调；每个结果之后调用 onAfter(id)，调用方在那里收起加载框
 */
public class HttpManager {

    private static final HttpManager instance = new HttpManager();

    /**
     * Static and replaceable through setClient; later calls and register use the new client only,
     * so calls still on the old one are not cancelled by tag.
     */
    private static OkHttpClient client = new OkHttpClient();

    /**
     * Bound to the main Looper, so every callback method posted through it runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static HttpManager getInstance() {
        return instance;
    }

    public static void setClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static StringRequestBuilder post() {
        return new StringRequestBuilder();
    }

    /**
     * OkHttp allows no body on a GET, so this form also sends its content as the request body,
     * and reports the upload progress.
     */
    public static FileRequestBuilder get() {
        return new FileRequestBuilder();
    }

    /**
     * 取消所有带这个 tag 的请求（排队中和进行中的）
     */
    public void register(Object tag) {
        // Queued calls are scanned before running ones; tag.equals is called on the given tag, so
        // it must not be null.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public void execute(Request request, final Callback callback, final int id) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A call cancelled after its response arrived still ends in onError, with a
                    // plain "Canceled" IOException.
                    if (call.isCanceled()) {
                        sendError(call, new IOException("Canceled"), callback, id);
                    } else if (!callback.validateResponse(response, id)) {
                        sendError(call, new IOException("response code " + response.code()), callback, id);
                    } else {
                        // Parsing runs here on the OkHttp thread, before the response is closed in
                        // finally; only the parsed object crosses to the main thread.
                        final Object data = callback.parseResponse(response, id);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(data, id);
                                callback.onAfter(id);
                            }
                        });
                    }
                } catch (Exception e) {
                    sendError(call, e, callback, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void sendError(final Call call, final Exception e, final Callback callback, final int id) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
    }

    public void sendProgress(final Callback callback, final float progress, final long total, final int id) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onProgress(progress, total, id);
            }
        });
    }
}
