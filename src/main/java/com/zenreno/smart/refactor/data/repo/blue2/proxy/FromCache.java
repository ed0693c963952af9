/*
 * ConnectSource variant holding a device taken from cache. Two instances are equal when their
 * devices are equal, and the hash code is the device's.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy;

/**
 * A device taken from the cache.
 */
public final class FromCache extends ConnectSource {
    public final BlueRemoteDevice device;

    public FromCache(BlueRemoteDevice device) {
        this.device = device;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FromCache)) {
            return false;
        }
        // A FromScan or AlreadyConnected with the same device never matches, and a null device
        // throws here.
        return this.device.equals(((FromCache) obj).device);
    }

    @Override
    public final int hashCode() {
        return this.device.hashCode();
    }

    @Override
    public final String toString() {
        return "FromCache(device=" + this.device + ")";
    }
}
