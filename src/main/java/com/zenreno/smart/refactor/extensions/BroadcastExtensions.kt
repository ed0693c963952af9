package com.zenreno.smart.refactor.extensions

import android.content.BroadcastReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs [block] in [scope] and finishes the receiver's pending result once it is done.
 */
internal fun BroadcastReceiver.goAsync(
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit,
) {
    val pendingResult = goAsync()
    scope.launch {
        try {
            block()
        } finally {
            // Runs even when block throws, and a failing finish is swallowed so it cannot escape
            // the coroutine.
            try {
                pendingResult?.finish()
            } catch (e: Exception) {
                // Ignore exception
            }
        }
    }
}

/**
 * Runs [block] in [scope] and then finishes [pendingResult], which the caller has already taken
 * with goAsync().
 */
fun launchFinishing(
    scope: CoroutineScope,
    pendingResult: BroadcastReceiver.PendingResult?,
    block: suspend CoroutineScope.() -> Unit,
) {
    scope.launch {
        try {
            block()
        } finally {
            try {
                pendingResult?.finish()
            } catch (e: Exception) {
                // Ignore exception
            }
        }
    }
}
