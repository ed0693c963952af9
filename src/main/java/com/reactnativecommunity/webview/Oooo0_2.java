package com.reactnativecommunity.webview;

import com.zenreno.smart.sdk.api.ICallback;
import com.zenreno.smart.sdk.bean.SignKey;
import com.zenreno.smart.sdk.model.SignKeyFetcher;
import com.zenreno.smart.sdk.network.ApiRequest;
import com.zenreno.smart.sdk.network.BizResponse;
import com.zenreno.smart.sdk.network.Business;

/**
 * The sign key's answer (SignKeyFetcher.fetchSignKey): the key and the nonce it was asked with become the requests'
 * signature (ApiRequest.sessionToken and sessionSecret), and the caller hears the key; a failure goes to its onError2.
 */
public final class Oooo0_2 implements Business.ResultListener<SignKey> {
    public final SignKeyFetcher model;
    public final ICallback callback;
    public final String nonce;

    public Oooo0_2(SignKeyFetcher model, ICallback callback, String nonce) {
        this.model = model;
        this.callback = callback;
        this.nonce = nonce;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(BizResponse response, SignKey data, String api) {
        if (data == null || data.getK().isEmpty()) {
            callback.onError2(response == null ? -1 : response.getCode(), "no sign key");
            return;
        }
        ApiRequest.sessionToken = data.getK();
        ApiRequest.sessionSecret = nonce;
        callback.onSuccess(data);
    }

    @Override
    public void onError(BizResponse response, String api) {
        callback.onError2(response == null ? -1 : response.getCode(), response == null ? "" : response.getMsg());
    }
}
