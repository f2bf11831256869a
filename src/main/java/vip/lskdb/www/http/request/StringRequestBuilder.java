/*
 * Fluent builder for a request whose body is a text string with a media type; setters return this,
 * and build combines them with the inherited url, tag, params, headers and id in a
 * StringRequestCall.
 */
package vip.lskdb.www.http.request;

import okhttp3.MediaType;

import vip.lskdb.www.http.okhttp.call.RequestCall;
import vip.lskdb.www.http.okhttp.call.StringRequestCall;

public class StringRequestBuilder extends RequestBuilder<StringRequestBuilder> {
    private String content;
    private MediaType mediaType;

    public StringRequestBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public StringRequestBuilder setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    /**
     * Unset content or media type reaches StringRequestCall as null; the result is that call's
     * execute() value.
     */
    @Override
    public RequestCall build() {
        return new StringRequestCall(url, tag, params, headers, content, mediaType, id).execute();
    }
}
