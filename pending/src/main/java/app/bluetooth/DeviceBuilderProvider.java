/*
 * Supplies a new device builder on each get call, passing it a factory read from the held
 * component.
 */
package app.bluetooth;

import bleshadow.javax.inject.Provider;

import com.polidea.rxandroidble2.OooO0o_2;

public final class DeviceBuilderProvider implements Provider {
    public final OooO0o_2 component;

    public DeviceBuilderProvider(OooO0o_2 component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new DeviceBuilder(this.component.OooO0O0);
    }
}
