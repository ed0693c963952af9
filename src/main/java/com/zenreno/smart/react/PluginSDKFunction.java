/*
 * Adapts four PluginSDKModule static handlers to a Kotlin one-argument function. kind picks the
 * handler, first and second carry what it needs besides the invoked argument, and that argument is
 * cast to a Result, a List, a List or an Integer for kinds 0 to 3.
 */
package com.zenreno.smart.react;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;

import java.util.List;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

public final class PluginSDKFunction implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Shortcut for kind 1 that puts the module in first and the promise in second, matching the
     * casts in invoke.
     */
    public PluginSDKFunction(Promise promise, PluginSDKModule module) {
        kind = 1;
        this.second = promise;
        this.first = module;
    }

    @Override
    public Object invoke(Object result) {
        switch (kind) {
            case 0:
                return PluginSDKModule.executeSmartSceneCallback((String) first, (Promise) second, (Result) result);
            case 1:
                return PluginSDKModule.resolveSmartScenes((Promise) second, (PluginSDKModule) first, (List) result);
            case 2:
                return PluginSDKModule.resolveSyncSmartScenes((PluginSDKModule) first, (ReadableArray) second, (List) result);
            // Kind 3 and any unknown kind use the privacy-license handler with first as a Callback
            // and second as the module, the reverse of the module's place in kinds 1 and 2.
            case 3:
            default:
                return PluginSDKModule.onPrivacyLicenseResult((Callback) first, (PluginSDKModule) second, (Integer) result);
        }
    }

    public PluginSDKFunction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
