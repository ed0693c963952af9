/*
 * Sends a SortResultEvent marked failed, always with an empty device list.
 */
package com.zenreno.smart.refactor.ui.devices

private suspend fun DevicesViewModelV2.sendSortFailedEvent() {
    sendEvent(SortResultEvent(success = false, devices = emptyList()))
}
