/*
 * Holds the device list screen's state, and isLoading is also passed on to FlagHolder.
 */
package com.zenreno.smart.viewmodel

import com.zenreno.smart.refactor.ui.FlagHolder
import com.zenreno.smart.refactor.ui.devices.DeviceItem

data class UiState(
    override val isLoading: Boolean,
    val initState: Boolean = false,
    val uiDeviceBeans: List<DeviceItem>?,
) : FlagHolder(isLoading = isLoading)
