package com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment;

import java.util.concurrent.Executors;

import kotlin.coroutines.OooOO0O_2;
import kotlinx.coroutines.channels.OooO_2;
import kotlinx.coroutines.channels.Oooo000_2;
import kotlinx.coroutines.internal.OooO0o_2;
import kotlinx.coroutines.o000000_2;
import kotlinx.coroutines.o000O00O_2;
import kotlinx.coroutines.o0O0O00;

/**
 * A single-thread executor handles frames one at a time in the order they were queued, so the
 * frames of one message cannot interleave.
 */
public final class GattSender {
    public final OooO_2 frames = Oooo000_2.OooO00o(Integer.MAX_VALUE, 6, null);

    public GattSender() {
        // queued frames are consumed on a dedicated "ble-sender" thread
        OooO0o_2 scope = o0O0O00.OooO00o(OooOO0O_2.OooO0Oo(new o000O00O_2(Executors.newSingleThreadExecutor(new BleThreadFactory(0))), o000000_2.OooO0OO()));
        // The loop in GattSender$1 runs for the life of this object, and a new thread is made per
        // instance.
        o000000_2.OooOo00(scope, null, null, new GattSender$1(this, null), 3);
    }
}
