/*
 * Dagger factory that serves one of two values chosen by kind: kind 0 yields the system
 * BluetoothManager from a provided Context, and any other kind yields the runtime permission
 * groups a Bluetooth connection needs.
 */
package app.bluetooth;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;

import bleshadow.dagger.internal.Factory;
import bleshadow.javax.inject.Provider;

import bleshadow.dagger.internal.Preconditions;

public final class BluetoothServiceFactory implements Factory {
    public final int kind;
    public final Provider provider;

    public BluetoothServiceFactory(Factory factory, int i) {
        this.kind = i;
        this.provider = factory;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                BluetoothManager bluetoothManager = (BluetoothManager) ((Context) this.provider.get()).getSystemService("bluetooth");
                // Fails at once if the system returns no Bluetooth service, rather than injecting
                // null.
                Preconditions.checkNotNullFromProvides(bluetoothManager);
                return bluetoothManager;
            default:
                int intValue = Integer.valueOf(Build.VERSION.SDK_INT).intValue();
                Object obj = new String[][]{new String[]{"android.permission.BLUETOOTH_CONNECT"}};
                // Takes the lower of the device SDK level and the provided level: with 33 and 30
                // the minimum is 30, below 31, so no permission is required.
                if (Math.min(intValue, ((Integer) this.provider.get()).intValue()) < 31) {
                    return new String[0][];
                }
                return obj;
        }
    }
}
