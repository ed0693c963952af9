/*
 * Returns, on each invoke, the module's activity, its emitter or the result of
 * getOmniBlueManager2, depending on kind.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device;

import kotlin.jvm.functions.Function0;

public final class OmniModuleSupplier implements Function0 {
    public final int kind;
    public final RROmniDeviceTurboModule module;

    public OmniModuleSupplier(RROmniDeviceTurboModule rROmniDeviceTurboModule, int i) {
        this.kind = i;
        this.module = rROmniDeviceTurboModule;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 are explicit, and any other value, negatives included, falls to
        // getOmniBlueManager2. This class keeps no result, so each invoke calls again.
        switch (this.kind) {
            case 0:
                return RROmniDeviceTurboModule.getModuleActivity(this.module);
            case 1:
                return RROmniDeviceTurboModule.getEmitter2(this.module);
            default:
                return RROmniDeviceTurboModule.getOmniBlueManager2(this.module);
        }
    }
}
