/*
 * Runs updateDeviceItemUIState with the call's three arguments inside a coroutine in the view
 * model's scope.
 */
package com.zenreno.smart.refactor.ui.devices

import androidx.lifecycle.viewModelScope
import com.facebook.react.bridge.ReadableMap
import kotlinx.coroutines.launch

class DeviceItemUpdateCallback(private val viewModel: DevicesViewModelV2) : (String, Boolean, ReadableMap?) -> Unit {

    override fun invoke(
        duid: String,
        deviceINeed: Boolean,
        deviceStatusMap: ReadableMap?,
    ) {
        // Launched, not awaited: invoke returns at once, and clearing the view model cancels the
        // update.
        viewModel.viewModelScope.launch {
            updateDeviceItemUIState(
                viewModel = viewModel,
                duid = duid,
                deviceStatusNeeded = deviceINeed,
                deviceStatusMap = deviceStatusMap
            )
        }
    }
}
