/*
 * UI event reporting a rename outcome, with the failure cause when there is one.
 */
package com.zenreno.smart.refactor.ui.devices

internal data class RenameDeviceEvent(
    val success: Boolean,
    val error: Throwable?,
) : DevicesViewModelV2.UiEvent
