/*
 * Receives Android BLE scan callbacks for a scan bound to one device id and one channel. Each
 * non-null result or batch is handed to o000000_2.OooOo00 on the repository's scope, together with
 * the repository, that id and the channel. A failed scan hands only the channel over by the same
 * call and then logs the error code. None of the three handlers reads or filters results itself:
 * each only logs and hands off.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import com.zenreno.smart.activity.GeneralUtils;

import java.util.List;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.o000000_2;

import logging.Logger2;

import org.jetbrains.annotations.Nullable;

public final class ChannelScanCallback extends ScanCallback {
    /**
     * The repository supplies the scope for every hand-off. The device id and channel go unchanged
     * to the result blocks, and the channel alone goes to the failure block.
     */
    public final BlueRemoterRepository this$0;
    public final String $deviceId;
    public final Channel $this_apply;

    public ChannelScanCallback(BlueRemoterRepository blueRemoterRepository, String str, Channel channel) {
        this.this$0 = blueRemoterRepository;
        this.$deviceId = str;
        this.$this_apply = channel;
    }

    @Override // android.bluetooth.le.ScanCallback
    public final void onBatchScanResults(@Nullable List<ScanResult> list) {
        super.onBatchScanResults(list);
        // Logs the batch size, using 0 when the list is null.
        GeneralUtils.logWarningIndexed(list != null ? list.size() : 0, "onBatchScanResults: ", "BlueRemoterRepository");
        // A null batch is logged but never forwarded.
        if (list != null) {
            BlueRemoterRepository blueRemoterRepository = this.this$0;
            String str = this.$deviceId;
            Channel channel = this.$this_apply;
            o000000_2.OooOo00(blueRemoterRepository.scope, null, null, new BlueRemoterRepository$startScan$4$scanCallback$1$onBatchScanResults$1$1(list, blueRemoterRepository, str, channel, null), 3);
        }
    }

    @Override // android.bluetooth.le.ScanCallback
    public final void onScanFailed(int i) {
        super.onScanFailed(i);
        BlueRemoterRepository blueRemoterRepository = this.this$0;
        // The failure block gets the channel but not the device id.
        o000000_2.OooOo00(blueRemoterRepository.scope, null, null, new BlueRemoterRepository$startScan$4$scanCallback$1$onScanFailed$1(this.$this_apply, null), 3);
        Logger2.logError("BlueRemoterRepository", "onScanFailed " + i);
    }

    @Override // android.bluetooth.le.ScanCallback
    public final void onScanResult(int i, @Nullable ScanResult scanResult) {
        super.onScanResult(i, scanResult);
        // The number logged here is the callback type, not a count of results.
        GeneralUtils.logWarningIndexed(i, "onScanResult: ", "BlueRemoterRepository");
        if (scanResult != null) {
            BlueRemoterRepository blueRemoterRepository = this.this$0;
            String str = this.$deviceId;
            Channel channel = this.$this_apply;
            o000000_2.OooOo00(blueRemoterRepository.scope, null, null, new BlueRemoterRepository$startScan$4$scanCallback$1$onScanResult$1$1(blueRemoterRepository, scanResult, str, channel, null), 3);
        }
    }
}
