/*
 * Defers one of two SuperCryptoTurboModule byte-generation calls as a Kotlin Function0 by
 * capturing the module and a requested length. invoke runs the chosen static method only when
 * called and returns its result without change. Kind 0 selects random bytes, and any other kind
 * selects salt.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import kotlin.jvm.functions.Function0;

public final class ModuleDoubleThunk implements Function0 {
    public final int kind;
    public final SuperCryptoTurboModule module;
    /**
     * Forwarded as a double; this class does no rounding, sign check or range check of its own.
     */
    public final double length;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any kind other than 0 falls through to runGenerateSalt, so an unexpected kind never
        // fails here.
        switch (this.kind) {
            case 0:
                SuperCryptoTurboModule superCryptoTurboModule = this.module;
                double d2 = this.length;
                return SuperCryptoTurboModule.runGenerateRandomBytes(superCryptoTurboModule, d2);
            default:
                SuperCryptoTurboModule superCryptoTurboModule2 = this.module;
                double d3 = this.length;
                return SuperCryptoTurboModule.runGenerateSalt(superCryptoTurboModule2, d3);
        }
    }

    public ModuleDoubleThunk(SuperCryptoTurboModule superCryptoTurboModule, double d2, int i2) {
        this.kind = i2;
        this.module = superCryptoTurboModule;
        this.length = d2;
    }
}
