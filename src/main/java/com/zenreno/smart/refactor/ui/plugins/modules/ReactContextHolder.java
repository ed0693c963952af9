/*
 * Keeps one ReactContext, fixed at construction, in a public final field for later reads.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import com.facebook.react.bridge.ReactContext;

public final class ReactContextHolder {
    public final ReactContext reactContext;

    public ReactContextHolder(ReactContext reactContext) {
        this.reactContext = reactContext;
    }
}
