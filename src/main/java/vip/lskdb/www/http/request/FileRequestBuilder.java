/*
 * Fluent builder for a request that carries a File together with a media type and optional text
 * content. Each setter stores its value and returns this for chaining, and build hands these plus
 * the url, tag, params, headers and id inherited from RequestBuilder to a FileRequestCall.
 */
package vip.lskdb.www.http.request;

import java.io.File;

import okhttp3.MediaType;

import vip.lskdb.www.http.okhttp.call.FileRequestCall;
import vip.lskdb.www.http.okhttp.call.RequestCall;

public class FileRequestBuilder extends RequestBuilder<FileRequestBuilder> {
    private MediaType mediaType;
    private String content;
    private File file;

    public FileRequestBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public FileRequestBuilder setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public FileRequestBuilder setFile(File file) {
        this.file = file;
        return this;
    }

    /**
     * Returns whatever FileRequestCall.execute() returns; any field left unset is passed on as
     * null.
     */
    @Override
    public RequestCall build() {
        return new FileRequestCall(url, tag, params, headers, content, mediaType, file, id).execute();
    }
}
