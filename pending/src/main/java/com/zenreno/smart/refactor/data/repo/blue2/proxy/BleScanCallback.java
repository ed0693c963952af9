package com.zenreno.smart.refactor.data.repo.blue2.proxy;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.List;

import kotlinx.coroutines.o000000_2;

public final class BleScanCallback extends ScanCallback {
    public final BlueRemoterRepository2 repository;

    public BleScanCallback(BlueRemoterRepository2 blueRemoterRepository2) {
        this.repository = blueRemoterRepository2;
    }

    @Override // android.bluetooth.le.ScanCallback
    public final void onScanResult(int i, ScanResult result) {
        super.onScanResult(i, result);
        // Null results are dropped. Each result goes, with the repository's scope and
        // defaultDispatcher, to a block that holds the repository.
        if (result != null) {
            BlueRemoterRepository2 blueRemoterRepository2 = this.repository;
            o000000_2.OooOo00(blueRemoterRepository2.scope, blueRemoterRepository2.defaultDispatcher, null, new BlueRemoterRepository2$ensureScanRunning$scanCallback$1$onScanResult$1$1(blueRemoterRepository2, result, null), 2);
        }
    }

    @Override // android.bluetooth.le.ScanCallback
    public final void onBatchScanResults(List<ScanResult> results) {
        super.onBatchScanResults(results);
        // A null batch is ignored, but an empty list is still passed on.
        if (results == null) {
            return;
        }
        BlueRemoterRepository2 blueRemoterRepository2 = this.repository;
        o000000_2.OooOo00(blueRemoterRepository2.scope, blueRemoterRepository2.defaultDispatcher, null, new BlueRemoterRepository2$ensureScanRunning$scanCallback$1$onBatchScanResults$1$1(results, blueRemoterRepository2, null), 2);
    }

    @Override // android.bluetooth.le.ScanCallback
    public final void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
        // Every failure code is passed on in the same way, with no filtering.
        BlueRemoterRepository2 r = this.repository;
        o000000_2.OooOo00(r.scope, r.defaultDispatcher, null, new BlueRemoterRepository2$ensureScanRunning$scanCallback$1$onScanFailed$1(errorCode, r, null), 2);
    }
}
