package com.zenreno.smart.fragment

import androidx.lifecycle.lifecycleScope
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.bean.ReceivedDeviceBean
import com.zenreno.smart.R
import com.zenreno.smart.adapter.ReceivedDeviceAdapter
import com.zenreno.smart.sdk.SdkGlobals
import event.DeviceChangeEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The received tab's answers: an offer accepted (the device joins the user's home) or rejected is sent to the cloud,
 * then leaves the list; the device lists hear of an accepted one.
 */
class ReceivedShareListener(private val fragment: ReceivedDeviceFragment) : ReceivedDeviceAdapter.ShareAnswerListener {
    override fun onAccept(device: ReceivedDeviceBean) = answer(device, true)

    override fun onReject(device: ReceivedDeviceBean) = answer(device, false)

    private fun answer(device: ReceivedDeviceBean, accept: Boolean) {
        fragment.showLoading()
        fragment.lifecycleScope.launch {
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    if (accept) RRHomeSdk.getHomeShare2().acceptDeviceShare(device.uuid, device.token)
                    else RRHomeSdk.getHomeShare2().rejectDeviceShare(device.token)
                }
            }
            fragment.hideLoading()
            if (result.isFailure) {
                fragment.showToastRes(R.string.operation_failed)
                return@launch
            }
            fragment.showErrorMessage(device.duid)
            if (accept) SdkGlobals.eventBus.post(DeviceChangeEvent(device.duid))
        }
    }
}
