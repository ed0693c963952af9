/*
 * Fixed set of adapter states exposed as constants; only STATE_ON reports enabled, so both
 * transitional states count as not usable, and toString gives the constant's name.
 */
package app.bluetooth;

public final class BluetoothState {
    public static final BluetoothState STATE_ON = new BluetoothState(true, "STATE_ON");
    public static final BluetoothState STATE_OFF = new BluetoothState(false, "STATE_OFF");
    public static final BluetoothState STATE_TURNING_ON = new BluetoothState(false, "STATE_TURNING_ON");
    public static final BluetoothState STATE_TURNING_OFF = new BluetoothState(false, "STATE_TURNING_OFF");
    public final boolean enabled;
    public final String name;

    public BluetoothState(boolean z, String str) {
        this.enabled = z;
        this.name = str;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
