/*
 * Sends a SortResultEvent marked successful, carrying the given devices list unchanged.
 */
package com.zenreno.smart.refactor.ui.devices

private suspend fun DevicesViewModelV2.sendSortSavedEvent(devices: List<com.zenreno.smart.refactor.data.models.DeviceSortBeanV2>) {
    sendEvent(SortResultEvent(success = true, devices = devices))
}
