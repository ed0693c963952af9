/*
 * UI event reporting whether removing the device with this duid succeeded.
 */
package com.zenreno.smart.refactor.ui.devices

internal data class RemoveDeviceEvent(
    val duid: String,
    val success: Boolean,
) : DevicesViewModelV2.UiEvent
