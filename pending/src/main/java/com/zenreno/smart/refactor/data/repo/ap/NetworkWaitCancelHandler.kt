/*
 * Cleans up a pending wait for a network connection when that wait ends or is cancelled. It
 * handles two kinds of wait: a broadcast-receiver wait and a ConnectivityManager network-request
 * wait. Each instance is a (Throwable?) -> Unit, so it can be registered wherever a completion or
 * cancellation handler of that shape is expected. The cancelled flag is shared with the waiting
 * code, so the log line appears only the first time the handler runs. The matching cleanup runs on
 * every call and is given the shared completed flag.
 */
package com.zenreno.smart.refactor.data.repo.ap

import android.content.BroadcastReceiver
import android.content.Context
import android.net.ConnectivityManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import logging.Logger2

/**
 * The private constructor keeps both kinds of wait in untyped fields, and mode tells invoke how to
 * cast target and resource back, so only the two public constructors should build an instance.
 */
class NetworkWaitCancelHandler private constructor(
    // 0: legacy broadcast-based wait, 1: modern network request wait
    private val mode: Int,
    private val target: Any,
    private val cancelled: AtomicBoolean,
    private val completed: AtomicBoolean,
    private val resource: Any,
) : (Throwable?) -> Unit {

    constructor(
        receiver: BroadcastReceiver,
        cancelled: AtomicBoolean,
        completed: AtomicBoolean,
        context: Context,
    ) : this(0, receiver, cancelled, completed, context)

    constructor(
        cancelled: AtomicBoolean,
        completed: AtomicBoolean,
        connectivityManager: ConnectivityManager,
        callbackRef: Ref.ObjectRef<ConnectivityManager.NetworkCallback?>,
    ) : this(1, connectivityManager, cancelled, completed, callbackRef)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(throwable: Throwable?) {
        when (mode) {
            0 -> {
                if (cancelled.compareAndSet(false, true)) {
                    Logger2.info("APlegacyWaitTargetAPImpl", "legacy network wait cancelled")
                }
                cleanupLegacy(completed, resource as Context, target as BroadcastReceiver)
            }
            else -> {
                if (cancelled.compareAndSet(false, true)) {
                    Logger2.info("APmodernConnectDeviceApWithReason", "modern network request wait cancelled")
                }
                cleanupModern(
                    completed,
                    target as ConnectivityManager,
                    resource as Ref.ObjectRef<ConnectivityManager.NetworkCallback?>,
                    "APmodernConnectDeviceApWithReason",
                )
            }
        }
    }
}
