/*
 * Holds a call's arguments, promise and module so that a list result arriving later can be passed
 * to the module's static handler.
 */
package com.zenreno.smart.react;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PluginCallbackFunction implements Function1 {
    public final ReadableArray args;
    public final Promise promise;
    public final RRPluginMultiModule module;

    public PluginCallbackFunction(ReadableArray args, Promise promise, RRPluginMultiModule module) {
        this.args = args;
        this.promise = promise;
        this.module = module;
    }

    @Override
    public Object invoke(Object msgs) {
        // A non-null value that is not a List throws ClassCastException at this cast.
        return RRPluginMultiModule.handleListResult(args, promise, module, (List) msgs);
    }
}
