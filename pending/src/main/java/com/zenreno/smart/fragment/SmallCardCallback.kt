package com.zenreno.smart.fragment

import errorcode.ErrorCodeUtil
import device.DeviceManager

/**
 * Both outcomes hide loading and refresh the small-card list; only errors also show a toast.
 */
class SmallCardCallback(private val fragment: DevicesFragment) : DeviceManager.OperationCallback() {
    override fun onError(i: Int, s: String?) {
        fragment.showToast(ErrorCodeUtil.getMessage(i))
        fragment.hideLoading()
        fragment.smallCardAdapter.activity.refresh()
    }

    override fun onSuccess() {
        fragment.hideLoading()
        fragment.smallCardAdapter.activity.refresh()
    }
}
