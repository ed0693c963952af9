/*
 * Binds a device id, an RROmniDeviceTurboModule and a boolean state, then passes them with the
 * WritableMap argument to a connect-change emitter picked by kind.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device;

import com.facebook.react.bridge.WritableMap;

import kotlin.jvm.functions.Function1;

public final class OmniStringModuleBoolFunction implements Function1 {
    public final int kind;
    public final RROmniDeviceTurboModule module;
    public final String id;
    public final boolean state;

    public OmniStringModuleBoolFunction(String str, RROmniDeviceTurboModule rROmniDeviceTurboModule, boolean state, int i) {
        this.kind = i;
        this.id = str;
        this.module = rROmniDeviceTurboModule;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 calls emitDeviceLanConnectChange2, and any other kind calls
        // emitDeviceBlueConnectChange2. A non-WritableMap argument throws ClassCastException.
        switch (this.kind) {
            case 0:
                return RROmniDeviceTurboModule.emitDeviceLanConnectChange2(this.id, this.module, this.state, (WritableMap) obj);
            default:
                return RROmniDeviceTurboModule.emitDeviceBlueConnectChange2(this.id, this.module, this.state, (WritableMap) obj);
        }
    }
}
