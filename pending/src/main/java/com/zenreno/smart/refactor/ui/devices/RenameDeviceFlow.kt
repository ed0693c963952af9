package com.zenreno.smart.refactor.ui.devices

private suspend fun DevicesViewModelV2.renameDeviceFlow(uiDeviceBean: UIDeviceBean, newName: String) {
    val home  = mRRHome
    // Only the duid is passed; the rest of uiDeviceBean is unused here.
    val result = devicesRepository.renameDevice2(home, uiDeviceBean.device.duid, newName)
    result
        .onSuccess {
            showLoading("renameDevice:success", false)
            sendEvent(RenameDeviceEvent(success = true, error = null))
        }
    // Failure passes the error along; success sends null instead.
    result
        .onFailure { error ->
            showLoading("renameDevice:failure", false)
            sendEvent(RenameDeviceEvent(success = false, error = error))
        }
}
