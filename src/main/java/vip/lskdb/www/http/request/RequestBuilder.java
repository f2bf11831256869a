/*
 * Collects the fields of a request through chained setters and leaves the body, media type and the
 * built RequestCall to subclasses.
 */
package vip.lskdb.www.http.request;

import java.util.Map;

import okhttp3.MediaType;

import vip.lskdb.www.http.okhttp.call.RequestCall;

/**
 * T is the subclass itself, so each setter's unchecked cast returns the concrete builder and
 * chains keep its own methods.
 */
public abstract class RequestBuilder<T extends RequestBuilder<T>> {
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected int id;

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T mediaType(MediaType mediaType) {
        return setMediaType(mediaType);
    }

    /**
     * The request body (the JSON envelope).
     */
    public T path(String content) {
        return setContent(content);
    }

    public abstract T setContent(String content);

    public abstract T setMediaType(MediaType mediaType);

    public abstract RequestCall build();
}
