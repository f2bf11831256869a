/*
 * Logs each request's method, url and headers under the given tag, and when showResponse is true,
 * the response code and body.
 */
package vip.lskdb.www.core.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import vip.lskdb.www.log.Logger2;

/**
 * 打印请求（及可选的响应）日志
 */
public class HeaderInterceptor implements Interceptor {

    private final String tag;
    private final boolean showResponse;

    public HeaderInterceptor(String tag, boolean showResponse) {
        this.tag = tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Logger2.d(tag, request.method() + " " + request.url() + "\n" + request.headers());
        Response response = chain.proceed(request);
        if (showResponse) {
            // peekBody copies the body without consuming it, so the caller can still read the
            // response; with Long.MAX_VALUE the whole body is copied into memory.
            Logger2.d(tag, response.code() + " " + response.peekBody(Long.MAX_VALUE).string());
        }
        return response;
    }
}
