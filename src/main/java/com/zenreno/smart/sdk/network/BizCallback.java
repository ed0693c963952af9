package com.zenreno.smart.sdk.network;

import com.zenreno.smart.sdk.api.ICallback;

import entrypoint.EntryPointAccessor;

import app.logging.Logger2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of NetworkManager.sendCall: a BizResponse with code 200 has its data (or the
 * field named key of it) parsed as type and passed to onSuccess; any other outcome goes to
 * onError2 with the server's code, the HTTP status, or -1 for a transport failure.
 */
public final class BizCallback implements Callback<BizResponse> {
    public final String tag;
    public final ICallback callback;
    public final Class type;
    public final String key;

    public BizCallback(String tag, ICallback callback, Class type, String key) {
        this.tag = tag;
        this.callback = callback;
        this.type = type;
        this.key = key;
    }

    @Override
    public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
        if (callback == null || call.isCanceled()) {
            return;
        }
        BizResponse body = response.body();
        if (!response.isSuccessful() || body == null) {
            callback.onError2(response.code(), response.message());
            return;
        }
        if (!body.isSuccess()) {
            callback.onError2(body.getCode(), body.getMsg());
            return;
        }
        Object data;
        try {
            data = type == null ? body : EntryPointAccessor.parseByKey(body, type, key);
        } catch (RuntimeException e) {
            Logger2.e(tag, "parse failed", e);
            callback.onError2(1000, e.getMessage());
            return;
        }
        callback.onSuccess(data);
    }

    @Override
    public void onFailure(Call<BizResponse> call, Throwable t) {
        Logger2.e(tag, "request failed", t);
        if (callback != null && !call.isCanceled()) {
            callback.onError2(-1, t.getMessage());
        }
    }
}
