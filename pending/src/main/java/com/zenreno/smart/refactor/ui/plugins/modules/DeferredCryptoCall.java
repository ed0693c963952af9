/*
 * Wraps one of three SuperCryptoTurboModule calls and its two string arguments in a Kotlin
 * Function0, so the call runs only when invoke() is called; id chooses the call and the result is
 * returned unchanged.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import kotlin.jvm.functions.Function0;

public final class DeferredCryptoCall implements Function0 {
    // Selects which crypto operation invoke() runs.
    public final int id;
    public final String firstArg;
    public final String secondArg;

    public DeferredCryptoCall(final String firstArg, final String secondArg, int id) {
        this.id = id;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                return SuperCryptoTurboModule.runDeriveP521SharedSecret(this.firstArg, this.secondArg);
            case 1:
                return SuperCryptoTurboModule.runHmacSha256(this.firstArg, this.secondArg);
            // Any id other than 0 or 1, including negative values, falls through to runHmacSha512.
            default:
                return SuperCryptoTurboModule.runHmacSha512(this.firstArg, this.secondArg);
        }
    }
}
