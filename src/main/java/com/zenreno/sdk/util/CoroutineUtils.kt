/*
 * Suspending helpers that race two deferred results or poll a block until its result passes a
 * condition. The polling helpers run the block once per flow collection and turn a rejected result
 * into NCRetryException. retryWhen then re-collects after a delay, first() takes the accepted
 * value, and withTimeoutOrNull returns null if none arrives in time.
 */
package com.zenreno.sdk.util

import androidx.camera.core.impl.utils.AndroidLog
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration

// Returns the result of whichever job completes first and cancels the other one.
suspend inline fun <R> amb(job1: Deferred<R>, job2: Deferred<R>): R {
    return select {
        job1.onAwait { AndroidLog.info("amb", "cancel job1");job2.cancel(); it }
        job2.onAwait { AndroidLog.info("amb", "cancel job2");job1.cancel(); it }
    }
}

suspend fun <T> retryUntil(
    timeout: Duration, delayDuration: Duration, block: suspend () -> T, condition: suspend (T) -> Boolean
): T? {
    // The delays count against this timeout, so a block that never satisfies the condition yields
    // null once it expires.
    return withTimeoutOrNull(timeout) {
        flow {
            runCatching {
                val result = block()
                if (condition(result)) {
                    emit(result)
                } else {
                    throw NCRetryException()
                }
            }.onFailure {
                // The emit above ends the flow by cancelling it once first() has its value.
                if (it is kotlinx.coroutines.CancellationException) throw it
                if (it !is NCRetryException) {
                    AndroidLog.info("retryUntil", "unexpected $it")
                }
                // Every other failure is rewrapped, so errors from block or condition are retried
                // like a rejected result instead of ending the loop.
                throw NCRetryException()
            }
        }.retryWhen { cause, _ ->
            if (cause is NCRetryException) {
                delay(delayDuration)
                true
            } else {
                false
            }
        }.first()
    }
}
suspend fun <T> retryUntilOrThrow(
    timeout: Duration, delayDuration: Duration,
    block: suspend () -> T,
    condition: suspend (T) -> Boolean,
    failAction: suspend (Throwable) -> Unit,
): T? {
    return withTimeoutOrNull(timeout) {
        flow {
            runCatching {
                val result = block()
                if (condition(result)) {
                    emit(result)
                } else {
                    throw NCRetryException()
                }
            }.onFailure {
                if (it is kotlinx.coroutines.CancellationException) throw it
                // Failures are not rethrown here, so retryWhen sees NCRetryException or
                // NCDeviceBoundException only if failAction throws it. If failAction returns, the
                // flow ends empty and first() throws NoSuchElementException.
                failAction(it)
            }
        }.retryWhen { cause, _ ->
            if (cause is NCRetryException) {
                delay(delayDuration)
                true
            } else if (cause is NCDeviceBoundException) {
                // Rethrowing from retryWhen ends the flow, and this exception is not a timeout, so
                // it passes through withTimeoutOrNull to the caller.
                throw cause
            } else {
                false
            }
        }.first()
    }
}
