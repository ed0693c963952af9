package com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.Channel;

/**
 * A single-thread executor handles frames one at a time in the order they were queued, so the
 * frames of one message cannot interleave.
 */
public final class GattSender {
    public final Channel<GattRequest> frames = GattSenderLoop.newFrameChannel();

    public GattSender() {
        // queued frames are consumed on a dedicated "ble-sender" thread
        CoroutineScope scope = GattSenderLoop.newScope();
        // The loop runs for the life of this object, and a new thread is made per
        // instance.
        GattSenderLoop.start(this, scope);
    }
}
