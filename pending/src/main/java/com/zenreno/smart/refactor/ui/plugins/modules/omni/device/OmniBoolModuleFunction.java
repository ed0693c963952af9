/*
 * Wraps one of two RROmniDeviceTurboModule emit helpers as a Function1 over a WritableMap, with
 * the module and a boolean state bound at construction and kind picking the helper.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device;

import com.facebook.react.bridge.WritableMap;

import kotlin.jvm.functions.Function1;

public final class OmniBoolModuleFunction implements Function1 {
    public final int kind;
    public final RROmniDeviceTurboModule module;
    public final boolean state;

    public OmniBoolModuleFunction(RROmniDeviceTurboModule rROmniDeviceTurboModule, boolean state, int i) {
        this.kind = i;
        this.module = rROmniDeviceTurboModule;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 selects emitAppMqttBrokerConnectChange2, and any other value selects
        // emitMobileBlueSwitchChange2. A non-WritableMap argument throws ClassCastException.
        switch (this.kind) {
            case 0:
                return RROmniDeviceTurboModule.emitAppMqttBrokerConnectChange2(this.module, this.state, (WritableMap) obj);
            default:
                return RROmniDeviceTurboModule.emitMobileBlueSwitchChange2(this.module, this.state, (WritableMap) obj);
        }
    }
}
