/*
 * Requests a signing key: fetchSignKey builds an unsigned NetworkSdk request to key/sign on the
 * given host and runs it through networkClient, with the caller's ICallback wrapped in a
 * ModelCallback.
 */
package com.zenreno.smart.sdk.model;

import com.zenreno.smart.sdk.api.ICallback;
import com.zenreno.smart.sdk.bean.SignKey;
import com.zenreno.smart.sdk.network.NetworkRegistry;
import com.zenreno.smart.sdk.network.NetworkSdk;

import java.util.HashMap;

import callbacks.ModelCallback;

public final class KeySignModel extends BaseModel {
    public KeySignModel() {
        // Reading the registry makes sure its class is initialised.
        HashMap map = NetworkRegistry.entries;
    }

    public final void fetchSignKey(String str, ICallback iCallback) {
        // Both static fields are reset before the request is built, and because they are static
        // the reset is seen by every later NetworkSdk request.
        NetworkSdk.signToken = "";
        NetworkSdk.signSecret = "";
        NetworkSdk networkSdk = new NetworkSdk("key/sign");
        networkSdk.needsSign = false;
        networkSdk.host = str;
        networkSdk.apiPath = "/api/v3/";
        String nonce = com.unionpay.utils.OooO0O0_2.OooOoO(16);
        networkSdk.addParam(nonce, "s");
        // The value sent as a parameter is also handed to the callback wrapper.
        ModelCallback callbackWrapper = new ModelCallback(this, 18, iCallback, nonce);
        networkClient.execute(networkSdk, SignKey.class, null, callbackWrapper);
    }
}
