package com.zenreno.smart.refactor.data.repo.blue2.proxy.internal.fragment

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * The coroutine side of GattSender (blue2): one unbounded queue per device, drained in order on
 * that device's own dispatcher.
 */
internal object GattSenderWorkers {
    @JvmStatic
    fun newChannel(): Channel<GattRequest> = Channel(Channel.UNLIMITED)

    @JvmStatic
    fun start(dispatcher: CoroutineDispatcher, channel: Channel<GattRequest>): Job =
        CoroutineScope(dispatcher).launch {
            for (request in channel) {
                request.send()
            }
        }

    /** Queues [request]; false only when the worker's queue was closed. */
    @JvmStatic
    fun offer(channel: Channel<GattRequest>, request: GattRequest): Boolean = channel.trySend(request).isSuccess
}
