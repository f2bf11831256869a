/*
 * Builds the body from the file when one is given, else from content, and wraps it so each write
 * to the network sink posts an upload fraction through HttpManager.sendProgress to the main
 * thread.
 */
package vip.lskdb.www.http.okhttp.call;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

import vip.lskdb.www.callback.Callback;
import vip.lskdb.www.core.http.HttpManager;

/**
 * Sends the file, or else the content, as the body and reports the upload progress.
 */
public class FileRequestCall extends RequestCall {
    private String content;
    private MediaType mediaType;
    private File file;

    public FileRequestCall(String url, Object tag, Map<String, String> params, Map<String, String> headers, String content, MediaType mediaType, File file, int id) {
        super(url, tag, params, headers, id);
        this.content = content;
        this.mediaType = mediaType;
        this.file = file;
    }

    @Override
    protected RequestBody buildRequestBody(final Callback callback) {
        final RequestBody body = file != null ? RequestBody.create(mediaType, file) : RequestBody.create(mediaType, content);
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // total is read once per writeTo; a fresh counting sink is made on every writeTo,
                // so written starts again from zero.
                final long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    private long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        // The fraction is bytes written so far over total: with total 2048 and a
                        // first write of 1024 bytes it reports 0.5, then 1.0 after the second.
                        HttpManager.getInstance().sendProgress(callback, written * 1.0f / total, total, id);
                    }
                });
                body.writeTo(counting);
                // The counting sink buffers; flush pushes its last bytes into the real sink, which
                // would otherwise miss them and the final progress.
                counting.flush();
            }
        };
    }
}
