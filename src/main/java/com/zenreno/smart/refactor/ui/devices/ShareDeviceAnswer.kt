package com.zenreno.smart.refactor.ui.devices

import com.zenreno.sdk.bean.ReceivedDeviceBean
import kotlinx.coroutines.CoroutineScope

/** The device page's answer to a received share, run in its view model's scope (ShareDeviceAction): accept or reject. */
class ShareDeviceAnswer(
    private val viewModel: DevicesViewModelV2,
    private val device: ReceivedDeviceBean,
    private val accept: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (accept) viewModel.acceptShareDevice(device) else viewModel.rejectShareDevice(device)
    }
}
