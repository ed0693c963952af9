package com.zenreno.smart.activity

import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.sdk.bean.ApiReturn
import com.zenreno.sdk.bean.ReceivedDeviceBean
import com.zenreno.smart.sdk.RRShareCommon

/** The offers made to the user: the received tab keeps its dot while one of them waits for an answer. */
class ReceivedDevicesCallback(private val activity: ShareDeviceListActivity) :
    IResultDataCallback<ApiReturn<List<ReceivedDeviceBean>>> {
    override fun onSuccess(data: ApiReturn<List<ReceivedDeviceBean>>?) {
        val waiting = data?.result.orEmpty().any { it.status == RRShareCommon.DeviceStatus.PENDING }
        activity.getBinding().tabLayout.checkedTabs.put(1, waiting)
        activity.getBinding().tabLayout.updateTabs()
    }

    override fun onError(code: String?, errorMsg: String?) {
    }
}
