/*
 * Emits one BundleUiEvent with the extras for the first listed device whose product model matches,
 * and sends nothing when none matches.
 */
package com.zenreno.smart.refactor.ui.devices

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun DevicesViewModelV2.onMarketingJumpDevicePlugin(model: String, extra: Bundle) {
    viewModelScope.launch {
        stateStore.state.value.uiDeviceBeans.forEach {
            if (it.product.model == model) {
                sendEvent(
                    BundleUiEvent(it, extra)
                )
                // Only the first device of that model is used.
                return@launch
            }
        }
    }
}
