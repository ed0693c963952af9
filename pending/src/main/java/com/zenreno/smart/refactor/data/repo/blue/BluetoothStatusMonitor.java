package com.zenreno.smart.refactor.data.repo.blue;

import android.content.Context;
import android.content.IntentFilter;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.OooOOO0_2;
import kotlinx.coroutines.flow.o0o0Oo;
import kotlinx.coroutines.flow.oo0O_2;
import kotlinx.coroutines.oo000o_2;

import org.jetbrains.annotations.NotNull;

/**
 * Adapter state changes are turned into flow events by a receiver registered on construction.
 */
public final class BluetoothStatusMonitor {

    @NotNull
    public final Context context;

    @NotNull
    public final kotlinx.coroutines.internal.OooO0o_2 coroutineScope;

    @NotNull
    public final oo000o_2 scope;

    @NotNull
    public final o0o0Oo statusEvents;

    @NotNull
    public final oo0O_2 statusFlow;

    public BluetoothStatusMonitor(@NotNull Context context, @NotNull oo000o_2 scope, @NotNull kotlinx.coroutines.internal.OooO0o_2 coroutineScope) {
        this.context = context;
        this.coroutineScope = coroutineScope;
        this.scope = scope;
        // With DROP_OLDEST, a full buffer discards the oldest pending status instead of suspending
        // the sender.
        this.statusEvents = OooOOO0_2.OooO00o(0, 1, BufferOverflow.DROP_OLDEST);
        this.statusFlow = OooOOO0_2.OooO0oo(this.statusEvents);
        BlueStatusCheck$receiver$1 blueStatusCheck$receiver$1 = new BlueStatusCheck$receiver$1(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        // Each instance registers its own receiver on the given context.
        context.registerReceiver(blueStatusCheck$receiver$1, intentFilter);
    }
}
