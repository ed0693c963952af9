package com.zenreno.smart.react;

import com.facebook.react.bridge.Promise;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

/** Passes a delivered {@link Result}, together with the stored promise, to
 * {@link RRPluginMultiModule#runExecuteSmartScene}. */
public final class ResultPromiseCallback implements Function1 {

    public final Promise promise;

    public ResultPromiseCallback(Promise promise) {
        this.promise = promise;
    }

    @Override
    public Object invoke(Object result) {
        // The delivered value must be a kotlin Result; any other type throws ClassCastException.
        RRPluginMultiModule.runExecuteSmartScene(this.promise, (Result) result); return kotlin.Unit.INSTANCE;
    }
}
