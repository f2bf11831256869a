/*
 * Sends content as the POST body with the given media type; unlike FileRequestCall it reports no
 * upload progress.
 */
package vip.lskdb.www.http.okhttp.call;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import vip.lskdb.www.callback.Callback;

public class StringRequestCall extends RequestCall {
    private String content;
    private MediaType mediaType;

    public StringRequestCall(String url, Object tag, Map<String, String> params, Map<String, String> headers, String content, MediaType mediaType, int id) {
        super(url, tag, params, headers, id);
        this.content = content;
        this.mediaType = mediaType;
    }

    @Override
    protected RequestBody buildRequestBody(Callback callback) {
        // The callback is not used here, since nothing is counted while the body is written.
        return RequestBody.create(mediaType, content);
    }
}
