/*
 * Immutable value holding a device status as three strings: an icon key, a state key and a battery
 * string. Equality, hashing and the printed form are all built from those same three fields.
 */
package app.devicestatus;

import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.camera.core.impl.OooO0o_2;

public final class DeviceStatus {

    public final String iconKey;

    public final String stateKey;

    public final String battery;

    public DeviceStatus(String iconKey, String stateKey, String battery) {
        this.iconKey = iconKey;
        this.stateKey = stateKey;
        this.battery = battery;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeviceStatus)) {
            return false;
        }
        DeviceStatus other = (DeviceStatus) o;
        // Each field is compared with equals on this object's value, so a status built with a null
        // field throws NullPointerException here instead of returning false.
        return this.iconKey.equals(other.iconKey) && this.stateKey.equals(other.stateKey) && this.battery.equals(other.battery);
    }

    @Override
    public final int hashCode() {
        // combines the iconKey and stateKey hashes through a shared helper
        int result = OooO0o_2.hashString(this.iconKey.hashCode() * 31, 31, this.stateKey);
        return this.battery.hashCode() + result;
    }

    @Override
    public final String toString() {
        return OooOO0O_2.OooOOo0(OooOO0O_2.OooOo("Status(iconKey=", this.iconKey, ", stateKey=", this.stateKey, ", battery="),
                this.battery, ")");
    }
}
