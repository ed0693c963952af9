package com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment

import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * The coroutine side of GattSender: an unbounded frame queue drained, one frame at a time and in
 * queue order, on a dedicated "ble-sender" thread.
 */
internal object GattSenderLoop {
    @JvmStatic
    fun newFrameChannel(): Channel<GattRequest> = Channel(Channel.UNLIMITED)

    @JvmStatic
    fun newScope(): CoroutineScope =
        CoroutineScope(SupervisorJob() + Executors.newSingleThreadExecutor(BleThreadFactory(0)).asCoroutineDispatcher())

    @JvmStatic
    fun start(sender: GattSender, scope: CoroutineScope): Job = scope.launch {
        for (request in sender.frames) {
            request.send()
        }
    }

    /** Queues [request]; false only when the queue has been closed. */
    @JvmStatic
    fun offer(frames: Channel<GattRequest>, request: GattRequest): Boolean = frames.trySend(request).isSuccess
}
