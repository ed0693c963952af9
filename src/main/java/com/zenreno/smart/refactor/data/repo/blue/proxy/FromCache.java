/*
 * Connection state carrying a BlueRemoteDevice. equals, hashCode and toString depend only on that
 * device, so it acts as a value keyed on the device.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FromCache extends ConnectState {

    @NotNull
    public final BlueRemoteDevice device;

    public FromCache(@NotNull BlueRemoteDevice blueRemoteDevice) {
        this.device = blueRemoteDevice;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FromCache)) {
            return false;
        }
        // Other ConnectState types never match, even when they hold an equal device.
        return this.device.equals(((FromCache) obj).device);
    }

    @Override
    public final int hashCode() {
        return this.device.hashCode();
    }

    @NotNull
    @Override
    public final String toString() {
        return "FromCache(device=" + this.device + ')';
    }
}
