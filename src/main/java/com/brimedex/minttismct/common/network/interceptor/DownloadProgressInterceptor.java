/*
 * OkHttp interceptor that replaces each response body with one whose source counts the bytes read.
 * On every read it reports the running total, the content length and whether the end was reached.
 * The new body keeps the original content type and length. Progress moves only as the caller reads
 * the body, not as bytes arrive.
 */
package com.brimedex.minttismct.common.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Reports how much of each response body has been read; with no listener the body passes as is.
 */
public class DownloadProgressInterceptor implements Interceptor {

    private final ProgressResponseListener listener;

    public DownloadProgressInterceptor(ProgressResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (listener == null) {
            return response;
        }
        ResponseBody body = response.body();
        BufferedSource source = Okio.buffer(new ForwardingSource(body.source()) {
            long total;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                // read is -1 at the end of the stream, and adding 0 then leaves total as the byte
                // count. For example, three reads of 8192 followed by a -1 report 24576 with done
                // true.
                total += read == -1 ? 0 : read;
                // OkHttp returns -1 for contentLength when the length is unknown, and the listener
                // then gets -1 as the total.
                listener.onResponseProgress(total, body.contentLength(), read == -1);
                return read;
            }
        });
        return response.newBuilder().body(new ResponseBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return body.contentLength();
            }

            @Override
            public BufferedSource source() {
                return source;
            }
        }).build();
    }
}
