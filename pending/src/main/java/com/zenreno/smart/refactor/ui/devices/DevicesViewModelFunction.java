/*
 * Binds a boolean into one of two DevicesViewModelV2 update functions, each applied to the
 * incoming value after it is cast to DeviceStatusUpdate.
 */
package com.zenreno.smart.refactor.ui.devices;

import kotlin.jvm.functions.Function1;

public final class DevicesViewModelFunction implements Function1 {
    // selects which state update is applied
    public final int variant;
    public final boolean flag;

    public DevicesViewModelFunction(boolean z, int i) {
        this.variant = i;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return DevicesViewModelV2$10.apply(this.flag, (DeviceStatusUpdate) obj);
            // Every variant other than 0 uses the $11 function.
            default:
                return DevicesViewModelV2$11.apply(this.flag, (DeviceStatusUpdate) obj);
        }
    }
}
