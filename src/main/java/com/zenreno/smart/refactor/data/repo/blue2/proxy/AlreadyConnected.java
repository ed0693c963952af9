/*
 * ConnectSource variant holding an already-connected device, with equality and hash code depending
 * only on that device.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy;

/**
 * A device that is already connected.
 */
public final class AlreadyConnected extends ConnectSource {
    public final BlueRemoteDevice device;

    public AlreadyConnected(BlueRemoteDevice device) {
        this.device = device;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlreadyConnected)) {
            return false;
        }
        // Only another AlreadyConnected can match, so a FromCache or FromScan with an equal device
        // compares unequal, and a null device throws here.
        return this.device.equals(((AlreadyConnected) obj).device);
    }

    @Override
    public final int hashCode() {
        return this.device.hashCode();
    }

    @Override
    public final String toString() {
        return "AlreadyConnected(device=" + this.device + ")";
    }
}
