/*
 * Receives BLE scan callbacks and hands each non-null result or batch, with the repository only,
 * to o000000_2.OooOo00 on the repository's scope. It carries no device id or channel. A failed
 * scan is only logged, so nothing is forwarded on failure.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import com.zenreno.smart.activity.GeneralUtils;

import java.util.List;

import kotlinx.coroutines.o000000_2;

import logging.Logger2;

import org.jetbrains.annotations.Nullable;

public final class RepositoryScanCallback extends ScanCallback {
    /**
     * Source of the scope and the repository argument for every hand-off.
     */
    public final BlueRemoterRepository this$0;

    public RepositoryScanCallback(BlueRemoterRepository blueRemoterRepository) {
        this.this$0 = blueRemoterRepository;
    }

    @Override // android.bluetooth.le.ScanCallback
    public final void onBatchScanResults(@Nullable List<ScanResult> list) {
        super.onBatchScanResults(list);
        // Logs the batch size, or 0 when the list is null.
        GeneralUtils.logWarningIndexed(list != null ? list.size() : 0, "onBatchScanResults 1: ", "BlueRemoterRepository");
        if (list != null) {
            BlueRemoterRepository blueRemoterRepository = this.this$0;
            o000000_2.OooOo00(blueRemoterRepository.scope, null, null, new BlueRemoterRepository$startScan$2$scanCallback$1$onBatchScanResults$1$1(list, blueRemoterRepository, null), 3);
        }
    }

    @Override // android.bluetooth.le.ScanCallback
    public final void onScanFailed(int i) {
        super.onScanFailed(i);
        // Only the error code is logged; no block is dispatched.
        Logger2.logError("BlueRemoterRepository", "onScanFailed 1: " + i);
    }

    @Override // android.bluetooth.le.ScanCallback
    public final void onScanResult(int i, @Nullable ScanResult scanResult) {
        super.onScanResult(i, scanResult);
        // The logged number is the callback type, not a count.
        GeneralUtils.logWarningIndexed(i, "onScanResult 1: ", "BlueRemoterRepository");
        if (scanResult != null) {
            BlueRemoterRepository blueRemoterRepository = this.this$0;
            o000000_2.OooOo00(blueRemoterRepository.scope, null, null, new BlueRemoterRepository$startScan$2$scanCallback$1$onScanResult$1$1(blueRemoterRepository, scanResult, null), 3);
        }
    }
}
