/*
 * Drops the UI state's status info when the device list is empty, leaving it untouched otherwise.
 */
package com.zenreno.smart.refactor.ui.devices

fun DevicesViewModelV2.clearStatusInfo(isDeviceEmpty: Boolean) {
    if (isDeviceEmpty) {
        val flow = _uiState
        while (true) {
            val current = flow.value
            if (flow.compareAndSet(current, current.copy(statusInfo = null))) return
        }
    }
}
