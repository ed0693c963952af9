package com.zenreno.internal.common.activator

import com.threed.jpct.o00O0O_2

/**
 * Runs with the cancellation cause, which may be null; the cause is ignored and the thread is
 * always stopped.
 */
internal class ApUdpCancelHandler(private val thread: APConfigUDPBroadcastThread) :
    Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        o00O0O_2.OooOOo0("APNetworkTool", "cancellation/finishing ap udp")
        o00O0O_2.OooOOo0("APConfigUDPBroadcastThread", "cancelling AP UDP")
        // Flag the broadcast thread as cancelled, then wake it from any blocking wait
        thread.cancelled = true
        thread.interrupt()
    }
}
