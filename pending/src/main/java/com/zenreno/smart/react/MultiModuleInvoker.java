/*
 * A Kotlin one-argument function that takes a loaded List and forwards it, with the captured
 * arguments, promise and module, to RRPluginMultiModule.onListLoaded, returning that call's
 * result.
 */
package com.zenreno.smart.react;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MultiModuleInvoker implements Function1 {
    public final ReadableArray args;
    public final Promise promise;
    public final RRPluginMultiModule this$0;

    public MultiModuleInvoker(ReadableArray readableArray, Promise promise, RRPluginMultiModule rRPluginMultiModule) {
        this.args = readableArray;
        this.promise = promise;
        this.this$0 = rRPluginMultiModule;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // An argument that is not a List fails here with ClassCastException.
        return RRPluginMultiModule.onListLoaded(this.args, this.promise, this.this$0, (List) obj);
    }
}
