/*
 * Pairs the dev server settings with one OkHttp client used for dev-server requests, and keeps the
 * call most recently started through it.
 */
package com.zenreno.smart.react.worker;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class DevServerClient {

    public final DevServerSettings devSettings;
    public final OkHttpClient client;
    public Call currentCall;

    public DevServerClient(DevServerSettings devSettings) {
        this.devSettings = devSettings;
        // In OkHttp a zero read or write timeout means none at all.
        this.client = new OkHttpClient.Builder()
                .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                .readTimeout(0L, TimeUnit.MILLISECONDS)
                .writeTimeout(0L, TimeUnit.MILLISECONDS)
                .build();
    }

}
