/*
 * UI event reporting a sort outcome together with the resulting device list.
 */
package com.zenreno.smart.refactor.ui.devices

internal data class SortResultEvent(
    val success: Boolean,
    val devices: List<DeviceItem>,
) : DevicesViewModelV2.UiEvent
