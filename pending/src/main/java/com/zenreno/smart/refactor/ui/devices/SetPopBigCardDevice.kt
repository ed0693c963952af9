/*
 * Stores the given device string, or null, as the UI state's popBigCardRoller field.
 */
package com.zenreno.smart.refactor.ui.devices

fun DevicesViewModelV2.setPopBigCardDevice(device: String?) {
    val flow = _uiState
    while (true) {
        val current = flow.value
        if (flow.compareAndSet(current, current.copy(popBigCardRoller = device))) return
    }
}
