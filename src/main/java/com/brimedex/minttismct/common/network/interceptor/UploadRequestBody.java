/*
 * Wraps a RequestBody so that writing it goes through a counting sink. Each chunk written raises
 * the count and calls the listener with the bytes so far, the total length, and whether the count
 * has reached that length. Content type and length come from the wrapped body.
 */
package com.brimedex.minttismct.common.network.interceptor;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Wraps a request body and reports how many of its bytes have been written.
 */
public class UploadRequestBody extends RequestBody {

    public interface ProgressListener {
        void onProgress(long bytesWritten, long contentLength, boolean done);
    }

    private final RequestBody body;
    private final ProgressListener listener;

    public UploadRequestBody(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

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
        // Read once before writing. If the length is -1 because it is unknown, done is never
        // reported as true.
        long length = contentLength();
        // A new counting sink is made on each writeTo call, so a body written again starts its
        // count at 0.
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                listener.onProgress(written, length, written == length);
            }
        });
        body.writeTo(counting);
        // Flushing pushes bytes still held in the buffer on to the counting sink, and only then
        // are the last bytes sent and counted.
        counting.flush();
    }
}
