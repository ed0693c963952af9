/*
 * Receives values from an Rx stream and forwards each one to a BleModule handler chosen by kind,
 * together with the captured module, device handle, emitter and name. Kinds 0 and 1 expect Integer
 * values, and any other kind expects a ScanResultHolder. A value of the wrong type throws
 * ClassCastException.
 */
package com.bellerio.adapter;

import io.reactivex.functions.Consumer;

import app.bluetooth.ScanResultHolder;

public final class ResultConsumer implements Consumer {
    public final callbacks.Emitter callback;
    public final DeviceHandle context;
    public final int kind;
    public final String name;
    public final BleModule value;

    /**
     * Kind comes last; every value other than 0 and 1 routes to the scan-result handler.
     */
    public ResultConsumer(BleModule bleModule, DeviceHandle deviceHandle, callbacks.Emitter emitter, String str, int i) {
        this.kind = i;
        this.value = bleModule;
        this.context = deviceHandle;
        this.callback = emitter;
        this.name = str;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        callbacks.Emitter emitter = this.callback;
        DeviceHandle deviceHandle = this.context;
        BleModule bleModule = this.value;
        String str = this.name;
        switch (i) {
            case 0:
                BleModule.onIntegerResult(bleModule, deviceHandle, emitter, str, (Integer) obj);
                return;
            case 1:
                BleModule.onIntegerResultSecondary(bleModule, deviceHandle, emitter, str, (Integer) obj);
                return;
            default:
                BleModule.onScanResultHolder(bleModule, deviceHandle, emitter, str, (ScanResultHolder) obj);
                return;
        }
    }
}
