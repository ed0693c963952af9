/*
 * Sets the UI state's assistant-active flag, retrying compare-and-set until no concurrent write
 * intervenes.
 */
package com.zenreno.smart.refactor.ui.devices

fun DevicesViewModelV2.setAssistantActiveState(active: Boolean) {
    val flow = _uiState
    while (true) {
        val current = flow.value
        if (flow.compareAndSet(current, current.copy(isAssistantActive = active))) return
    }
}
