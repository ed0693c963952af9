/*
 * Emits one BundleUiEvent with the extras for the first listed device whose duid matches, and
 * sends nothing when no device matches.
 */
package com.zenreno.smart.refactor.ui.devices

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun DevicesViewModelV2.onJumpDevicePluginByDuid(duid: String, extra: Bundle) {
    viewModelScope.launch {
        stateStore.state.value.uiDeviceBeans.forEach {
            if (it.device.duid == duid) {
                sendEvent(
                    BundleUiEvent(it, extra)
                )
                // Leaving the coroutine here means later devices with the same duid are ignored.
                return@launch
            }
        }
    }
}
