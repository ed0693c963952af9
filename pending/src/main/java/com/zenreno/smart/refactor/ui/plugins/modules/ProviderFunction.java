package com.zenreno.smart.refactor.ui.plugins.modules;

import kotlin.jvm.functions.Function0;

/**
 * With $id 0, each invoke builds a new FlagStore; any other value builds a new FlagCache. Both are
 * made from the initializer's source, and nothing is cached between calls.
 */
public final class ProviderFunction implements Function0 {
    public final int $id;
    public final FlagInitializer step1;

    public ProviderFunction(FlagInitializer flagInitializer, int i) {
        this.$id = i;
        this.step1 = flagInitializer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                return new FlagStore(this.step1.source);
            default:
                return new FlagCache(this.step1.source);
        }
    }
}
