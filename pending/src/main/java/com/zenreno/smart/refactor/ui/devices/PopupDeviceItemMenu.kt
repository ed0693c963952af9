/*
 * Finds the device behind the selected big card and looks up a display title for it on the IO
 * dispatcher. It then stores the card id and title in state for the popup.
 */
package com.zenreno.smart.refactor.ui.devices

import com.zenreno.smart.activity.GeneralUtils
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import logging.Logger2

internal suspend fun DevicesViewModelV2.popupDeviceItemMenu() {
        val duid = _state.value.bigCardDeviceSelected
        // An empty selection is only logged, and state stays unchanged.
        if (duid.isEmpty()) {
            Logger2.log("DevicesViewModel", "popupDeviceItemMenu fail with empty")
        } else {
            GeneralUtils.logMessageWithTwo("popupDeviceItemMenu [", duid, "]", "DevicesViewModel")
            val dev = _state.value.uiDeviceBeans.find { it.device.duid == duid }
            var channelTitle = dev?.product?.name ?: ""
            val productId = dev?.device?.productId.orEmpty()
            val cid = dev?.device?.cid
            // The asset title replaces the product name only when both ids are non-blank and the
            // lookup returns non-blank text. A device that isn't found leaves an empty title.
            if (!cid.isNullOrBlank() && productId.isNotBlank()) {
                val fromAssets = withContext(ioDispatcher) {
                    productDisplayName(productId, cid)
                }
                if (!fromAssets.isNullOrBlank()) {
                    channelTitle = fromAssets
                }
            }
            _state.update {
                it.copy(
                    popBigCardDeviceId = duid,
                    popBigCardDeviceProductChannelName = channelTitle,
                )
            }
        }
    }
