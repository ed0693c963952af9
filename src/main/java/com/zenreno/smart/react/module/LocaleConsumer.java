/*
 * Adapts a Consumer callback: each accepted value is cast to Boolean and forwarded, with the
 * stored name and promise, to ReactNativeLocalization.handleResult.
 */
package com.zenreno.smart.react.module;

import androidx.core.util.Consumer;

import com.facebook.react.bridge.Promise;

public final class LocaleConsumer implements Consumer {
    public final String name;
    public final Promise promise;

    public LocaleConsumer(String str, Promise promise) {
        this.name = str;
        this.promise = promise;
    }

    @Override
    public final void accept(Object value) {
        ReactNativeLocalization.handleResult(this.name, this.promise, (Boolean) value);
    }
}
