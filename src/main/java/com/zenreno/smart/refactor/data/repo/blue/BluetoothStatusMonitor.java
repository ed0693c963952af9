/*
 * Watches the system Bluetooth adapter's state changes through a broadcast receiver registered at
 * construction, and exposes events as a hot shared flow. isBluetoothActive instead gives a one-off
 * reading of the adapter. The receiver is handed this monitor.
 */
package com.zenreno.smart.refactor.data.repo.blue;

import android.content.Context;
import android.content.IntentFilter;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.CoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

public final class BluetoothStatusMonitor {

    @NotNull
    public final Context context;

    @NotNull
    public final kotlinx.coroutines.CoroutineScope coroutineScope;

    @NotNull
    public final CoroutineDispatcher scope;

    @NotNull
    public final MutableSharedFlow<Object> statusEvents;

    @NotNull
    public final SharedFlow<Object> statusFlow;

    public BluetoothStatusMonitor(@NotNull Context context, @NotNull CoroutineDispatcher scope, @NotNull kotlinx.coroutines.CoroutineScope coroutineScope) {
        this.context = context;
        this.coroutineScope = coroutineScope;
        this.scope = scope;
        // With no replay, a new collector sees only later events. The single buffer slot with
        // DROP_OLDEST means emits never suspend, and only the newest undelivered event is kept
        // when a collector lags.
        this.statusEvents = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
        // Read-only view, so holders of statusFlow cannot emit.
        this.statusFlow = FlowKt.asSharedFlow(this.statusEvents);
        BlueStatusCheck$receiver$1 blueStatusCheck$receiver$1 = new BlueStatusCheck$receiver$1(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        // Each new instance registers its own receiver.
        context.registerReceiver(blueStatusCheck$receiver$1, intentFilter);
    }

    /**
     * Whether the phone's Bluetooth is switched on.
     */
    public final boolean isBluetoothActive() {
        android.bluetooth.BluetoothManager manager =
                (android.bluetooth.BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        android.bluetooth.BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        // Returns false when the service or the adapter is missing, as on hardware without
        // Bluetooth.
        return adapter != null && adapter.isEnabled();
    }
}
