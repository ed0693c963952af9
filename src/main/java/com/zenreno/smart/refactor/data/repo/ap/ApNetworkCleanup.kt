package com.zenreno.smart.refactor.data.repo.ap

import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import app.logging.Logger2
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation

/**
 * Unregisters the requested network callback once; later calls, or a callback not yet set, do
 * nothing.
 */
internal fun cleanupModern(
    unregistered: AtomicBoolean,
    connectivityManager: ConnectivityManager,
    callbackRef: Ref.ObjectRef<out NetworkCallback?>,
    tag: String,
) {
    val callback = callbackRef.element ?: return
    if (!unregistered.compareAndSet(false, true)) {
        return
    }
    try {
        connectivityManager.unregisterNetworkCallback(callback)
    } catch (ex: Exception) {
        Logger2.w(tag, "unregister network callback failed: ${ex.javaClass.simpleName}")
    }
}

/**
 * Ends the network wait with failReason, then releases the callback even if resume throws.
 */
internal fun resumeWithFailure(
    continuation: CancellableContinuation<ConnectDeviceApResult>,
    unregistered: AtomicBoolean,
    connectivityManager: ConnectivityManager,
    callbackRef: Ref.ObjectRef<out NetworkCallback?>,
    failReason: String,
) {
    try {
        if (continuation.isActive) {
            continuation.resume(ConnectDeviceApResult(failReason = failReason))
        }
    } finally {
        cleanupModern(unregistered, connectivityManager, callbackRef, "APmodernConnectDeviceApWithReason")
    }
}
