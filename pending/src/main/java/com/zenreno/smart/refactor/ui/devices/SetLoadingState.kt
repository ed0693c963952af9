/*
 * Atomically sets the UI state's loading flag through a retrying compare-and-set loop.
 */
package com.zenreno.smart.refactor.ui.devices

fun DevicesViewModelV2.setLoadingState(loading: Boolean) {
    val flow = _uiState
    while (true) {
        val current = flow.value
        if (flow.compareAndSet(current, current.copy(isLoading = loading))) return
    }
}
