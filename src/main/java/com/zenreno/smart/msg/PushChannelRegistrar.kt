/*
 * Sends a registration snapshot to a push channel, reporting through a PushRegisterCallback.
 */
package com.zenreno.smart.msg

interface PushChannelRegistrar {
    interface Callback

    fun register(
        request: PushRegisterSnapshot,
        callback: PushRegisterCallback
    )
}
