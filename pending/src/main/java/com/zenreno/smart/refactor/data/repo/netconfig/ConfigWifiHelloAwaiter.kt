/*
 * Runs the AppHello exchange under a 3-second limit, then waits on helloContinuation until
 * handleEvent resumes it with true on a RefreshEvent. Cancellation runs
 * handleCancellationEvent(0).
 */
package com.zenreno.smart.refactor.data.repo.netconfig

import android.os.Build
import androidx.annotation.RequiresApi
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger2

@RequiresApi(Build.VERSION_CODES.S)
internal suspend fun BluetoothConfigManager.awaitHelloAndHandle(pinCode: String?): Boolean {
    val appHelloResult: Boolean? = withTimeoutOrNull(3.seconds) {
        sendAppHelloAndAwait()
    }
    Logger2.info("BluetoothConfigManager", "send CONFIG_WIFI_TYPE_APPHELLO appHelloResult $appHelloResult")
    // Both a timeout (null) and false land here. resultContinuation is cleared so a later
    // ConnectEvent finds nothing to resume. With a PIN the attempt fails at once; without one, the
    // session's lastResult is cleared and sendAppHello runs before the wait.
    if (appHelloResult != true) {
        resultContinuation = null
        if (!pinCode.isNullOrEmpty()) {
            helloContinuation = null
            return false
        } else {
            sessionHolder.get()?.let {
                synchronized(it) {
                    // Rechecks identity under the lock so that a session swapped in meanwhile
                    // keeps its result.
                    if (sessionHolder.get() === it) {
                        it.lastResult = null
                    }
                }
            }
            sendAppHello()
        }
    }
    val appHelloWorkResult: Boolean = suspendCancellableCoroutine { continuation ->
        helloContinuation = continuation
        continuation.invokeOnCancellation { handleCancellationEvent(0) }
    }
    return appHelloWorkResult
}
