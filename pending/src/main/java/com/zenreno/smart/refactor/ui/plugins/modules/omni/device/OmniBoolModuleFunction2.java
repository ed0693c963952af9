/*
 * Feeds a Boolean argument to blueAutoConnect2 or blueDisconnect2 on a bound
 * RROmniDeviceTurboModule, chosen by kind.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device;

import kotlin.jvm.functions.Function1;

public final class OmniBoolModuleFunction2 implements Function1 {
    public final int kind;
    public final RROmniDeviceTurboModule module;

    public OmniBoolModuleFunction2(RROmniDeviceTurboModule rROmniDeviceTurboModule, int i) {
        this.kind = i;
        this.module = rROmniDeviceTurboModule;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 goes to blueAutoConnect2 and every other kind to blueDisconnect2. A null argument
        // throws NullPointerException when unboxed.
        switch (this.kind) {
            case 0:
                return RROmniDeviceTurboModule.blueAutoConnect2(this.module, ((Boolean) obj).booleanValue());
            default:
                return RROmniDeviceTurboModule.blueDisconnect2(this.module, ((Boolean) obj).booleanValue());
        }
    }
}
