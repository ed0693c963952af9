/*
 * Runs a suspending block on the caller's dispatcher, turning anything it throws into a failed
 * Result. It then settles the promise from that Result on the main thread.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

import com.facebook.react.bridge.Promise
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun launchWithPromiseBlock(block: suspend () -> Result<Any?>, promise: Promise?) {
    val result = runCatching { block() }.getOrElse { throwable ->
        Result.failure(throwable)
    }
    // The promise is settled on the main thread.
    withContext(Dispatchers.Main) {
        launchWithPromiseResult(result, promise)
    }
}
