/*
 * Suspends inside a coroutine scope until that scope is cancelled. A child coroutine cancels the
 * scope after timeoutMillis, so the call ends with a CancellationException either when the timeout
 * passes or when the caller is cancelled.
 */
package com.zenreno.smart.refactor.data.repo

import com.zenreno.smart.refactor.data.models.ThirdPartyLoginPlatform
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun getSignInInfo(timeoutMillis: Long): ThirdPartyLoginPlatform.GOOGLE = coroutineScope {
    val job = coroutineContext.job

    // Cancels the whole sign-in scope once the timeout elapses
    launch {
        delay(timeoutMillis)
        job.cancel()
    }

    suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation {
            job.cancel()
        }
    }
}
