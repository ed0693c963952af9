/*
 * Settles a React Native promise when a user-agreement signing call finishes. On success it logs
 * the agreement type, version and the module's device id, calls onAgreementSigned, and resolves
 * true. On failure it logs the same details plus the error, then rejects with the numeric code as
 * a string.
 */
package com.zenreno.smart.react;

import com.facebook.react.bridge.Promise;
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor;
import com.zenreno.smart.sdk.api.ICommonCallback;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SignUserAgreementCallback implements ICommonCallback {
    public final String agreementType;
    public final int version;
    public final PluginSDKModule module;
    public final Promise promise;

    public SignUserAgreementCallback(int version, Promise promise, PluginSDKModule module, String agreementType) {
        this.agreementType = agreementType;
        this.version = version;
        this.module = module;
        this.promise = promise;
    }

    @Override
    public void onSuccess() {
        CryptoExecutor.logInfo("RRPluginSDK", "signUserAgreement succeeded: type=" + agreementType + " version=" + version + " deviceId=" + module.getDeviceId());
        // The module is notified before the promise resolves, so if onAgreementSigned throws,
        // resolve is not reached.
        module.onAgreementSigned();
        promise.resolve(true);
    }

    @Override
    public void onError2(int code, String description) {
        // Both error entry points share one path, so they log and reject in the same way.
        onError(code, description);
    }

    public void onError(int code, String description) {
        CryptoExecutor.logError("RRPluginSDK", "signUserAgreement failed: type=" + agreementType + " version=" + version + " deviceId=" + module.getDeviceId() + " code=" + code + " description=" + description);
        promise.reject(String.valueOf(code), description);
    }
}
