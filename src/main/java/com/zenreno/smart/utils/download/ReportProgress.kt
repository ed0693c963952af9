/*
 * Builds a coroutine block that passes the progress value to a single listener pair, doing nothing
 * if its listener is null.
 */
package com.zenreno.smart.utils.download

import kotlinx.coroutines.CoroutineScope

internal fun reportProgress(
    pair: Pair<String, DownloadCacheUtil.OnDownloadListener?>,
    progress: Int
): suspend CoroutineScope.() -> Unit = {
    pair.second?.onProgress(progress)
}
