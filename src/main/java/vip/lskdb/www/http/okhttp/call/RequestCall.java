/*
 * Holds what a request needs and, in enqueue, builds a POST whose body each subclass supplies,
 * calls onBefore, then hands the request to HttpManager.execute.
 */
package vip.lskdb.www.http.okhttp.call;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

import vip.lskdb.www.callback.Callback;
import vip.lskdb.www.core.http.HttpManager;

/**
 * One POST to url, tagged for cancellation; enqueue reports through the callback on the main
 * thread.
 */
public abstract class RequestCall {
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected int id;

    protected RequestCall(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    /**
     * Returns itself without sending anything; the request starts only in enqueue.
     */
    public RequestCall execute() {
        return this;
    }

    protected abstract RequestBody buildRequestBody(Callback callback);

    public void enqueue(Callback callback) {
        Request.Builder builder = new Request.Builder().url(url).tag(tag).post(buildRequestBody(callback));
        // Headers.of replaces the builder's headers with exactly this map; with null no custom
        // headers are set.
        if (headers != null) builder.headers(Headers.of(headers));
        Request request = builder.build();
        // onBefore runs on the calling thread, before the call is queued.
        callback.onBefore(request, id);
        HttpManager.getInstance().execute(request, callback, id);
    }
}
