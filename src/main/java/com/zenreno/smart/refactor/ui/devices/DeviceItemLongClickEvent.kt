/*
 * UI event raised when a device item is long-pressed, carrying only its duid.
 */
package com.zenreno.smart.refactor.ui.devices

internal data class DeviceItemLongClickEvent(val duid: String) : DevicesViewModelV2.UiEvent {
    override fun toString(): String = "DeviceItemLongClick(duid=$duid)"
}
