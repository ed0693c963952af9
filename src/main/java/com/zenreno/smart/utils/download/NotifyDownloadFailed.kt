/*
 * Builds a coroutine block that tells each non-null listener of the entity the download failed.
 */
package com.zenreno.smart.utils.download

import kotlinx.coroutines.CoroutineScope

internal fun notifyDownloadFailed(entity: DownloadCacheUtil.DownloadEntity): suspend CoroutineScope.() -> Unit = {
    entity.listeners.forEach { it.second?.onFail("download failed") }
}
