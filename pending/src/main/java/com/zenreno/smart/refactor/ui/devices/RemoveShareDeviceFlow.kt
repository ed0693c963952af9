/*
 * Removes a shared device from mRRHome via removeShareDevice, following the own-device flow
 * without its initial log call.
 */
package com.zenreno.smart.refactor.ui.devices

private suspend fun DevicesViewModelV2.removeShareDeviceFlow(duid: String) {
    val home  = mRRHome
    val result = devicesRepository.removeShareDevice(home, duid)
    result
        .onSuccess {
            DevicesViewModelV2.clearDeviceData(this, duid)
            showLoading("removeShareDevice:success", false)
            sendEvent(RemoveDeviceEvent(duid = duid, success = true))
        }
    // Failure leaves device data uncleared, so only loading and the event change.
    result
        .onFailure {
            showLoading("removeShareDevice:failure", false)
            sendEvent(RemoveDeviceEvent(duid = duid, success = false))
        }
}
