/*
 * Scan event that carries one Bluetooth LE ScanResult and delegates all of its value semantics to
 * that result.
 */
package com.zenreno.smart.refactor.data.repo.netconfig;

import android.bluetooth.le.ScanResult;

/**
 * Bluetooth device scan result event
 */
public final class BluetoothScanResultEvent extends ScanEvent {
    public final ScanResult scanResult;

    public BluetoothScanResultEvent(ScanResult scanResult) {
        this.scanResult = scanResult;
    }

    @Override
    public final String toString() {
        return "BluetoothScanResultEvent(scanResult=" + scanResult + ")";
    }

    @Override
    public final int hashCode() {
        // Delegates to the wrapped result, so a null scanResult makes both hashCode and equals
        // throw NullPointerException.
        return scanResult.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BluetoothScanResultEvent)) {
            return false;
        }
        BluetoothScanResultEvent bluetoothScanResultEvent = (BluetoothScanResultEvent) obj;
        // Two events are equal exactly when their ScanResult objects are equal; the instanceof
        // check above already rejects null.
        return this.scanResult.equals(bluetoothScanResultEvent.scanResult);
    }
}
