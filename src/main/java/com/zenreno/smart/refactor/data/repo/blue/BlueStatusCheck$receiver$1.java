/*
 * Maps each Bluetooth adapter state broadcast onto a BlueStatus value and pushes it into the
 * monitor's statusEvents flow from the broadcast callback.
 */
package com.zenreno.smart.refactor.data.repo.blue;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives adapter STATE_CHANGED broadcasts for a BluetoothStatusMonitor and emits the new state
 * into its statusEvents.
 */
public final class BlueStatusCheck$receiver$1 extends BroadcastReceiver {
    public final BluetoothStatusMonitor monitor;

    public BlueStatusCheck$receiver$1(BluetoothStatusMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        // A missing extra reads as BluetoothAdapter.ERROR, which falls through to
        // BlueTransitionState like the turning-on and turning-off states.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        Object status;
        if (state == BluetoothAdapter.STATE_OFF) {
            status = BlueClosedState.INSTANCE;
        } else if (state == BluetoothAdapter.STATE_ON) {
            status = BlueConnectedEvent.INSTANCE;
        } else {
            status = new BlueTransitionState(state);
        }
        // tryEmit does not suspend, so the broadcast callback is never blocked, and its return
        // value is not checked.
        monitor.statusEvents.tryEmit(status);
    }
}
