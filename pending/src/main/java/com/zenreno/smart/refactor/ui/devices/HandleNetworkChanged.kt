/*
 * Reacts to connectivity changes: when connected it refreshes from the server, throttled to once a
 * second, and may launch a background refresh; in both cases it then records the flag in the
 * device-list flow.
 */
package com.zenreno.smart.refactor.ui.devices

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import logging.Logger

private fun DevicesViewModelV2.handleNetworkChanged(isAvailable: Boolean) {
    Logger.info("DevicesViewModel", "handleNetworkChanged connected: $isAvailable")

    if (isAvailable) {
        // Refresh from the server at most once per second
        if (SystemClock.elapsedRealtime() - lastRefreshTime >= 1_000) {
            lastRefreshTime = SystemClock.elapsedRealtime()
            getDataFromServer()
        }
        // The background refresh launches only while pendingRefresh is false.
        if (!pendingRefresh) {
            viewModelScope.launch(ioDispatcher) {
                refreshAfterNetworkChange(isAvailable)
            }
        }
    }

    val flow = _deviceListFlow
    while (true) {
        val current = flow.value
        // Retries until the write lands on the value just read.
        if (flow.compareAndSet(current, isAvailable)) return
    }
}
