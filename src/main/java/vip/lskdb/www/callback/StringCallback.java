/*
 * Callback that yields the whole response body as a String.
 */
package vip.lskdb.www.callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseResponse(Response response, int id) throws IOException {
        return parseString(response, id);
    }

    /**
     * Override point for decoding; OkHttp's string() reads the full body into memory and consumes
     * it, so the body cannot be read a second time.
     */
    public String parseString(Response response, int id) throws IOException {
        return response.body().string();
    }
}
