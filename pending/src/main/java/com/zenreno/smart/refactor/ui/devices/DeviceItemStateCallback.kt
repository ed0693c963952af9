/*
 * Turns a callback taking a device id, online flag and optional property map into a device-list
 * update run on the view model's scope.
 */
package com.zenreno.smart.refactor.ui.devices

import androidx.lifecycle.viewModelScope
import com.facebook.react.bridge.ReadableMap
import kotlinx.coroutines.launch

class DeviceItemStateCallback(private val viewModel: DevicesViewModelV2) :
    Function3<String, Boolean, ReadableMap?, Unit> {

    override fun invoke(duid: String, online: Boolean, dps: ReadableMap?) {
        // launch returns at once, so the update runs after invoke has returned.
        viewModel.viewModelScope.launch {
            viewModel.updateDeviceItemUiState(duid, online, dps)
        }
    }
}
