/*
 * UI state that carries one Bluetooth LE ScanResult and is compared and hashed by that result
 * alone.
 */
package com.zenreno.smart.refactor.data.repo.netconfig;

import android.bluetooth.le.ScanResult;

public final class ScanResultUiState extends UiState {
    public final ScanResult scanResult;

    public ScanResultUiState(ScanResult scanResult) {
        // Always passes false as this state's flag to UiState.
        super(false);
        this.scanResult = scanResult;
    }

    @Override
    public final String toString() {
        return "ScanResultUiState(scanResult=" + scanResult + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScanResultUiState)) {
            return false;
        }
        // Equality defers to ScanResult.equals, so a null scanResult throws here and also in
        // hashCode.
        return this.scanResult.equals(((ScanResultUiState) obj).scanResult);
    }

    @Override
    public final int hashCode() {
        return this.scanResult.hashCode();
    }
}
