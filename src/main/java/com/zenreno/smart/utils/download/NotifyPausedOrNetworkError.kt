/*
 * Builds a coroutine block that sends onStart to each listener if the entity is paused, and onFail
 * otherwise.
 */
package com.zenreno.smart.utils.download

import kotlinx.coroutines.CoroutineScope

internal fun notifyPausedOrNetworkError(entity: DownloadCacheUtil.DownloadEntity): suspend CoroutineScope.() -> Unit = {
    entity.listeners.forEach { if (entity.isPause) it.second?.onStart() else it.second?.onFail("网络异常，请稍后重试") }
}
