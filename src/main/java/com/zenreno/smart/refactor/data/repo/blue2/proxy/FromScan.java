/*
 * ConnectSource variant holding a device found by scanning. Equality and hash code delegate
 * entirely to that device, so equal devices give equal instances.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy;

/**
 * A device found by a scan.
 */
public final class FromScan extends ConnectSource {
    public final BlueRemoteDevice device;

    public FromScan(BlueRemoteDevice device) {
        this.device = device;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FromScan)) {
            return false;
        }
        // A FromCache or AlreadyConnected with the same device never matches, and a null device
        // throws here.
        return this.device.equals(((FromScan) obj).device);
    }

    @Override
    public final int hashCode() {
        return this.device.hashCode();
    }

    @Override
    public final String toString() {
        return "FromScan(device=" + this.device + ")";
    }
}
