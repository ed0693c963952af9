/*
 * Requests the signing key from the "key/sign" endpoint of a given base URL. The request is sent
 * without a session and carries a fresh random nonce. The SignKey response goes to a wrapper that
 * holds this fetcher, the caller's callback and the same nonce.
 */
package com.zenreno.smart.sdk.model;

import com.zenreno.smart.sdk.api.ICallback;
import com.zenreno.smart.sdk.bean.SignKey;

import java.util.HashMap;

public final class SignKeyFetcher extends BaseModel {
    public SignKeyFetcher() {
        apiClient.getClass();
        HashMap hashMap = com.zenreno.smart.sdk.network.NetworkManager.callbackMap;
    }

    public final void fetchSignKey(String baseUrl, final ICallback callback) {
        // Both session fields are static on ApiRequest, so they are emptied process-wide before
        // this sessionless request is built.
        com.zenreno.smart.sdk.network.ApiRequest.sessionToken = "";
        com.zenreno.smart.sdk.network.ApiRequest.sessionSecret = "";
        com.zenreno.smart.sdk.network.ApiRequest request = new com.zenreno.smart.sdk.network.ApiRequest("key/sign");
        request.requireSession = false;
        request.baseUrl = baseUrl;
        request.apiPrefix = "/api/v3/";
        // A new 16-character nonce is made per call. It goes into the request body and the same
        // value is handed to the response wrapper.
        final String nonce = util.RandomStrings.randomString(16);
        request.putBodyParam(nonce, "s");
        com.reactnativecommunity.webview.Oooo0_2 signKeyCallback = new com.reactnativecommunity.webview.Oooo0_2(this,
                callback, nonce);
        // The response is parsed as SignKey and delivered through the wrapper, not straight to the
        // caller's callback.
        apiClient.request(request, SignKey.class, null, signKeyCallback);
    }
}
