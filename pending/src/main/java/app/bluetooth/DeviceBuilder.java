/*
 * Builder that records a device MAC address next to an injected factory; the setter returns itself
 * for chaining.
 */
package app.bluetooth;

import com.polidea.rxandroidble2.OooO0o_2;
import com.polidea.rxandroidble2.internal.DeviceComponent;

public final class DeviceBuilder implements DeviceComponent.Builder {
    public final OooO0o_2 deviceFactory;
    public String macAddress;

    public DeviceBuilder(OooO0o_2 deviceFactory) {
        this.deviceFactory = deviceFactory;
    }

    @Override // com.polidea.rxandroidble2.internal.DeviceComponent.Builder
    public final DeviceBuilder OooO00o(String str) {
        // Throws NullPointerException on a null address before any field changes.
        str.getClass();
        this.macAddress = str;
        return this;
    }
}
