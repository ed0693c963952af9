/*
 * Carries a callback and a RetryErrorState taken from a CallbackDispatcher, and can rebuild a
 * dispatcher that holds the same two references.
 */
package app.retryerror;

import kotlin.jvm.functions.Function0;

import app.ui.misc.CallbackDispatcher;

public final class CallbackHolder {
    public final Function0 callback;
    public final RetryErrorState stateRef;

    public CallbackHolder(CallbackDispatcher callbacksRef) {
        this.callback = (Function0) callbacksRef.callback;
        this.stateRef = (RetryErrorState) callbacksRef.retrofit;
    }

    public final CallbackDispatcher saveState() {
        // A new dispatcher is built on each call, so saving twice gives two separate objects
        // sharing the same references.
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(1);
        callbackDispatcher.callback = this.callback;
        callbackDispatcher.retrofit = this.stateRef;
        return callbackDispatcher;
    }
}
