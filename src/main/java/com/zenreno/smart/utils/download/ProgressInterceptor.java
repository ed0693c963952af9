/*
 * An OkHttp interceptor that wraps each response body in a ProgressResponseBody tagged with the
 * request url, so reading the body reports progress to the manager.
 */
package com.zenreno.smart.utils.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ProgressInterceptor implements Interceptor {

    public final DownloadCacheUtil manager;

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // The url string becomes the key ProgressSource uses in the manager's task map, so it must
        // match how tasks were registered.
        return response.newBuilder().body(new ProgressResponseBody(response.body(), chain.request().url().toString(), new DownloadProgressListener(manager))).build();
    }

    public ProgressInterceptor(DownloadCacheUtil manager) {
        super();
        this.manager = manager;
    }
}
