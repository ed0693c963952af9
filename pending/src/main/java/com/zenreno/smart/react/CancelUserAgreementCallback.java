/*
 * Reports the outcome of a cancel-user-agreement SDK call back to React Native. Built with a type
 * string, a PluginSDKModule and a Promise, it logs success or failure under the RRPluginSDK tag
 * with the type and the module's device id. It then resolves the promise with true, or rejects it
 * with the numeric code as a string. The no-argument constructor fills the same three fields with
 * a HashMap and two HashSets keyed by request id, which clearAll, putCallback and release work on.
 */
package com.zenreno.smart.react;

import com.facebook.react.bridge.Promise;
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor;
import com.zenreno.smart.sdk.api.ICommonCallback;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class CancelUserAgreementCallback implements ICommonCallback {
    /**
     * Holds either the type string or, in the no-argument form, the map from request id to
     * PendingCallback; the declared type allows both.
     */
    public final Serializable type;
    public final Object module;
    public final Object promise;

    public CancelUserAgreementCallback() {
        this.type = new HashMap(2);
        this.module = new HashSet(2);
        this.promise = new HashSet(2);
    }

    public synchronized void clearAll() {
        ((HashMap) this.type).clear();
        ((HashSet) this.module).clear();
        ((HashSet) this.promise).clear();
    }

    /**
     * Registering an id removes it from both id sets, so a re-registered id must be added to each
     * set again before release will drop it.
     */
    public synchronized void putCallback(int reqId, PendingCallback call) {
        ((HashMap) this.type).put(reqId, call);
        ((HashSet) this.module).remove(reqId);
        ((HashSet) this.promise).remove(reqId);
    }

    public void release(int reqId) {
        HashSet promiseIds = (HashSet) this.promise;
        HashSet moduleIds = (HashSet) this.module;
        // The map entry is removed only when the id is in both sets; an id in one set or in
        // neither leaves everything unchanged.
        if (moduleIds.contains(reqId) && promiseIds.contains(reqId)) {
            ((HashMap) type).remove(reqId);
            moduleIds.remove(reqId);
            promiseIds.remove(reqId);
        }

    }

    @Override
    public void onSuccess() {
        ExecutorService executor = CryptoExecutor.executor;
        String typeName = (String) this.type;
        PluginSDKModule sdkModule = (PluginSDKModule) this.module;
        CryptoExecutor.submitOp4("RRPluginSDK", "cancelUserAgreement succeeded: type=" + typeName + " deviceId=" + sdkModule.getDeviceId());
        // OooOo00 receives the module's globalScope and a new onSuccess block; the promise is
        // resolved only after that call returns.
        kotlinx.coroutines.o000000_2.OooOo00(sdkModule.globalScope, null, null, new PluginSDKModule$cancelUserAgreement$1$1$1$onSuccess$1(sdkModule, null), 3);
        ((Promise) this.promise).resolve(Boolean.TRUE);
    }

    @Override
    public void onFailure(int code, String description) {
        // A null description throws NullPointerException before anything is logged or rejected.
        Objects.requireNonNull(description);
        ExecutorService executor = CryptoExecutor.executor;
        // Example: type "a", code 5, description "x" logs "cancelUserAgreement failed: type=a
        // deviceId=<device id> code=5 description=x", and the promise is rejected with code "5".
        StringBuilder message = (new StringBuilder("cancelUserAgreement failed: type=")).append((String) this.type).append(" deviceId=").append(((PluginSDKModule) this.module).getDeviceId()).append(" code=").append(code).append(" description=");
        CryptoExecutor.submitOp1("RRPluginSDK", message.append(description).toString());
        ((Promise) promise).reject(String.valueOf(code), description);
    }

    public CancelUserAgreementCallback(String type, PluginSDKModule module, Promise promise) {
        this.type = type;
        this.module = module;
        this.promise = promise;
    }
}
