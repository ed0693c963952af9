/*
 * UI event for opening a device's plugin, carrying the duid, a force-enter flag and optional React
 * Native arguments.
 */
package com.zenreno.smart.refactor.ui.devices

import com.facebook.react.bridge.ReadableMap

internal data class DeviceItemPluginClickEvent(
    val duid: String,
    val forceEnter: Boolean,
    val args: ReadableMap?,
) : DevicesViewModelV2.UiEvent {
    override fun toString(): String =
        "DeviceItemPluginClick(duid=$duid, forceEnter=$forceEnter, args=$args)"
}
