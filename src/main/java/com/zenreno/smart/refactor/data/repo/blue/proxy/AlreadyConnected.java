/*
 * Connection state carrying a BlueRemoteDevice. Equality, hash and text form all come from that
 * device alone, so two instances with equal devices compare equal.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AlreadyConnected extends ConnectState {

    @NotNull
    public final BlueRemoteDevice device;

    public AlreadyConnected(@NotNull BlueRemoteDevice blueRemoteDevice) {
        this.device = blueRemoteDevice;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlreadyConnected)) {
            return false;
        }
        // Only another AlreadyConnected can match; a FromCache around the same device is not
        // equal.
        return this.device.equals(((AlreadyConnected) obj).device);
    }

    @Override
    public final int hashCode() {
        return this.device.hashCode();
    }

    @NotNull
    @Override
    public final String toString() {
        return "AlreadyConnected(device=" + this.device + ')';
    }
}
