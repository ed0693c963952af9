/*
 * Links log-upload results to a React Native Promise. A failure is logged through CryptoExecutor
 * and rejects the promise with the code as a string, and a success resolves it with the Boolean
 * result.
 */
package com.zenreno.smart.react;

import com.bellerio.adapter.OnSuccessCallback;
import com.facebook.react.bridge.Promise;
import com.zenreno.smart.log.util.AutoUploadUtil;
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor;

import java.util.concurrent.ExecutorService;

public final class LogUploadPromise implements AutoUploadUtil.LogUploadCallback, OnSuccessCallback {
    public final Promise promise;

    public LogUploadPromise(Promise promise) {
        this.promise = promise;
    }

    @Override // com.zenreno.smart.log.util.AutoUploadUtil$LogUploadCallback
    public void onUploadFailed(int i) {
        ExecutorService executor = CryptoExecutor.executor;
        CryptoExecutor.submitOp5("RRPluginSDK", "uploadAppAndPluginLog fail " + i);
        if (this.promise != null) {
            // Example: failure code 500 rejects with code "500" and message "fail". A null promise
            // only gets the log entry.
            this.promise.reject(String.valueOf(i), "fail");
        }
    }

    @Override // com.bellerio.adapter.OnSuccessCallback
    public void onSuccess(Object obj) {
        // The result must be a Boolean or null, since any other type makes the cast throw.
        this.promise.resolve((Boolean) obj);
    }
}
