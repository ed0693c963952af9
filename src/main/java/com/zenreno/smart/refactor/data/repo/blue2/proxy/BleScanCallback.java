/*
 * Adapts Android BLE scan callbacks to BlueRemoterRepository2, funnelling single and batch results
 * into its onScanResults list call and passing scan failures through with their error code.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.List;

public final class BleScanCallback extends ScanCallback {
    public final BlueRemoterRepository2 repository;

    public BleScanCallback(BlueRemoterRepository2 blueRemoterRepository2) {
        this.repository = blueRemoterRepository2;
    }

    @Override // android.bluetooth.le.ScanCallback
    public final void onScanResult(int i, ScanResult result) {
        // The callback type argument is not used, and every single result is handled like a batch
        // of one.
        super.onScanResult(i, result);
        // Null results are dropped. Each result is handled on the repository's scope and
        // defaultDispatcher.
        if (result != null) {
            this.repository.onScanResults(java.util.Collections.singletonList(result));
        }
    }

    @Override // android.bluetooth.le.ScanCallback
    public final void onBatchScanResults(List<ScanResult> results) {
        super.onBatchScanResults(results);
        // A null batch is ignored and never reaches the repository.
        if (results == null) {
            return;
        }
        this.repository.onScanResults(results);
    }

    @Override // android.bluetooth.le.ScanCallback
    public final void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
        this.repository.onScanFailed(errorCode);
    }
}
