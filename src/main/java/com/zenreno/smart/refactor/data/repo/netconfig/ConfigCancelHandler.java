/*
 * Cancellation callback for BluetoothConfigManager. The stage given at construction decides which
 * of the owner's pending continuation fields is set to null, so the owner no longer holds a
 * continuation whose wait was cancelled.
 */
package com.zenreno.smart.refactor.data.repo.netconfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.logging.Logger2;

public final class ConfigCancelHandler implements Function1<Object, Unit> {
    /**
     * Chooses which field invoke clears; any value outside 0 to 2 behaves like the default case.
     */
    public final int stage;
    public final BluetoothConfigManager owner;

    public ConfigCancelHandler(BluetoothConfigManager owner, int stage) {
        this.stage = stage;
        this.owner = owner;
    }

    @Override
    public final Unit invoke(Object obj) {
        // Stages 0, 1 and 2 clear helloContinuation, resultContinuation and connectContinuation in
        // turn, and any other stage clears pendingContinuation. Stage 1 is the only case that logs
        // nothing.
        switch (stage) {
            case 0: {
                Throwable cause = (Throwable) obj;
                this.owner.helloContinuation = null;
                Logger2.log("BluetoothConfigManager", "configWifi cancel");
                return Unit.INSTANCE;
            }
            case 1: {
                Throwable cause = (Throwable) obj;
                this.owner.resultContinuation = null;
                return Unit.INSTANCE;
            }
            case 2: {
                Throwable cause = (Throwable) obj;
                this.owner.connectContinuation = null;
                Logger2.log("BluetoothConfigManager", "connectDevice cancel");
                return Unit.INSTANCE;
            }
            default: {
                Throwable cause = (Throwable) obj;
                this.owner.pendingContinuation = null;
                Logger2.log("BluetoothConfigManager", "getWifiList cancel");
                return Unit.INSTANCE;
            }
        }
    }
}
