package com.zenreno.smart.react;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initializer that calls one of two {@link PluginSDKModule} factories, selected by
 * {@code kind}.
 */
public final class DelegateInitializer implements Function0 {

    public final int kind;

    public final PluginSDKModule module;

    public DelegateInitializer(PluginSDKModule module, int kind) {
        this.kind = kind;
        this.module = module;
    }

    @Override
    public Object invoke() {
        // Kind 0 calls createTeleManager, and every other kind calls createBlueImpl.
        switch (this.kind) {
            case 0:
                return PluginSDKModule.createTeleManager(this.module);
            default:
                return PluginSDKModule.createBlueImpl(this.module);
        }
    }
}
