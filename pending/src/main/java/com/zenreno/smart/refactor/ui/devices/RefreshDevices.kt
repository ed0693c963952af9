/*
 * Runs a home device refresh under a time limit, with loading shown for the whole call. A timeout
 * is only logged, whether it is thrown or returned inside the Result. Other failures inside the
 * Result are ignored.
 */
package com.zenreno.smart.refactor.ui.devices

import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeout
import logging.Logger2

    internal suspend fun DevicesViewModelV2.refreshDevices() {
        showLoading("refreshDevices:start", true)
        try {
            // Once the foreground refresh interval elapses, withTimeout cancels the refresh and
            // throws.
            val result = withTimeout(DevicesViewModelV2.FOREGROUND_REFRESH_INTERVAL) {
                refreshDevicesResult()
            }
            // 结果中的取消异常同样按超时处理
            if (result.exceptionOrNull() is CancellationException) {
                Logger2.log(
                    "DevicesViewModel",
                    "refreshDevices timeout after ${DevicesViewModelV2.FOREGROUND_REFRESH_INTERVAL}",
                )
            }
        } catch (e: CancellationException) {
            // Cancellation of the calling coroutine is rethrown; anything else is logged as a timeout.
            currentCoroutineContext().ensureActive()
            Logger2.log(
                "DevicesViewModel",
                "refreshDevices timeout after ${DevicesViewModelV2.FOREGROUND_REFRESH_INTERVAL}",
            )
        } finally {
            // This runs on success, timeout, failure and caller cancellation alike, so loading is
            // always turned off.
            showLoading("refreshDevices:end", false)
        }
    }
