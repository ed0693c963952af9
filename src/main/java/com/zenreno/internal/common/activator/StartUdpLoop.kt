/*
 * Runs the UDP loop alongside the timed activation query and returns the query's outcome as a
 * Result.
 */
package com.zenreno.internal.common.activator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun DeviceUdpActivator2.runUdpLoopWithResult(
    scope: CoroutineScope
): Result<Unit> {
    val activationJob = scope.launch {
        udpLoop()
    }
    return try {
        queryActivationLoopWithTimeout()
        Result.success(Unit)
    } catch (e: Throwable) {
        Result.failure(e)
    } finally {
        // Stops the UDP loop on every exit path, including failure.
        activationJob.cancel()
    }
}
