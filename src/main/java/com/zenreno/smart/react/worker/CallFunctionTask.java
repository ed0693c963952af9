/*
 * Runs one JS function call on the worker queue. It calls into the Hermes native layer with the
 * owner's runtime handle and normalizes the result through convertValue. It then answers the
 * callback with true plus the value, or with false when the owner is destroyed or the call fails.
 */
package com.zenreno.smart.react.worker;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.zenreno.smart.react.worker.hermes.HermesWorkerNative;

import java.util.List;
import java.util.Map;

public final class CallFunctionTask implements Runnable {
    /**
     * The constructor does not set this field; it must be assigned before run, which dereferences
     * it first.
     */
    public HermesCatalystInstance owner;
    public final String functionName;
    public final Object args;
    public final Callback callback;

    public CallFunctionTask(String functionName, Object args, Callback callback) {
        this.functionName = functionName;
        this.args = args;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (owner.destroyed) {
            callback.invoke(false);
            return;
        }
        try {
            Object converted;
            // The object-returning native entry is tried first; if that native method cannot be
            // linked, the JSON-string variant is called and its text is parsed.
            try {
                converted = HermesCatalystInstance.convertValue(
                        HermesWorkerNative.nativeCallFunctionObject(
                                owner.runtimeHandle, functionName, args));
            } catch (UnsatisfiedLinkError | NoSuchMethodError e) {
                // Fall back to the JSON-returning native call
                String resultJson = HermesWorkerNative.nativeCallFunction(
                        owner.runtimeHandle, functionName, args);
                // A null JSON string becomes a null result instead of being parsed.
                converted = resultJson == null
                        ? null : HermesCatalystInstance.convertValue(JSON.parse(resultJson));
            }
            // Maps and lists are turned into native bridge collections before they reach the
            // callback.
            if (converted instanceof Map) {
                callback.invoke(true, Arguments.makeNativeMap((Map) converted));
            } else if (converted instanceof List) {
                callback.invoke(true, Arguments.makeNativeArray((List) converted));
            } else {
                callback.invoke(true, converted);
            }
        } catch (Exception e) {
            callback.invoke(false);
            owner.reportException(e);
        } catch (Throwable t) {
            callback.invoke(false);
            owner.reportException(t);
        }
    }
}
