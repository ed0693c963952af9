/*
 * Wraps a response body so that reads go through a ProgressSource, while length and media type
 * come unchanged from the wrapped body. The url and listener are kept for ProgressSource to find
 * the task and its manager.
 */
package com.zenreno.smart.utils.download;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

public final class ProgressResponseBody extends ResponseBody {

    public final ResponseBody body;

    public BufferedSource bufferedSource;

    public final DownloadProgressListener listener;

    public final String url;

    @Override
    public long contentLength() {
        return this.body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return this.body.contentType();
    }

    @Override
    public BufferedSource source() {
        // The wrapped source is built once and cached, so repeated source() calls share one
        // ProgressSource and its running byte count instead of restarting at zero.
        if (this.bufferedSource == null) {
            BufferedSource source = this.body.source();
            BufferedSource source2 = Okio.buffer(new ProgressSource(this, source));
            this.bufferedSource = source2;
        }
        return this.bufferedSource;
    }

    public ProgressResponseBody(ResponseBody body, String url, DownloadProgressListener listener) {
        super();
        this.body = body;
        this.listener = listener;
        this.url = url;
    }
}
