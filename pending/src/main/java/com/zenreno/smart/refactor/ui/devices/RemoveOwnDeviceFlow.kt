/*
 * Removes an own device from mRRHome through devicesRepository.removeDevice2, then reports the
 * outcome as a RemoveDeviceEvent; both outcomes hide the loading indicator.
 */
package com.zenreno.smart.refactor.ui.devices

import com.alibaba.fastjson.parser.OooO00o_2

private suspend fun DevicesViewModelV2.removeOwnDeviceFlow(duid: String) {
    OooO00o_2.OooOooO("deleteDevice from DeviceListPage ", duid, "DevicesViewModel")
    val home  = mRRHome
    val result = devicesRepository.removeDevice2(home, duid)
    result
        .onSuccess {
            DevicesViewModelV2.clearDeviceData(this, duid)
            showLoading("removeOwnDevice:success", false)
            sendEvent(RemoveDeviceEvent(duid = duid, success = true))
        }
    result
        .onFailure {
            showLoading("removeOwnDevice:failure", false)
            sendEvent(RemoveDeviceEvent(duid = duid, success = false))
        }
}
