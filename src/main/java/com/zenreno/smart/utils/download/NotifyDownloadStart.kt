/*
 * Builds a coroutine block that calls onStart on each non-null listener of the entity.
 */
package com.zenreno.smart.utils.download

import kotlinx.coroutines.CoroutineScope

internal fun notifyDownloadStart(entity: DownloadCacheUtil.DownloadEntity): suspend CoroutineScope.() -> Unit = {
    entity.listeners.forEach { it.second?.onStart() }
}
