/*
 * Adapts a Kotlin one-argument function to a call of RRPluginMultiModule.runSyncSmartScenes,
 * pairing the list it receives with the arguments, promise and module captured at construction.
 */
package com.zenreno.smart.react;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Passes a delivered list, together with the stored arguments, to
 * {@link RRPluginMultiModule#runSyncSmartScenes}. */
public final class MultiPluginListCallback implements Function1 {

    public final ReadableArray args;
    public final Promise promise;
    public final RRPluginMultiModule module;

    public MultiPluginListCallback(ReadableArray args, Promise promise, RRPluginMultiModule module) {
        this.args = args;
        this.promise = promise;
        this.module = module;
    }

    @Override
    public Object invoke(Object list) {
        // The argument is cast to List without a check, and Unit is returned, so the caller gets
        // no value back.
        RRPluginMultiModule.runSyncSmartScenes(this.args, this.promise, this.module, (List) list); return kotlin.Unit.INSTANCE;
    }
}
