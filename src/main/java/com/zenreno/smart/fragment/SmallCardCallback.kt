/*
 * Ends a small-card command. Both outcomes hide the fragment's loading state and redraw the small
 * cards. An error first shows a toast with the message ErrorCodeUtil maps from its code.
 */
package com.zenreno.smart.fragment

import errors.ErrorCodeUtil
import com.zenreno.smart.sdk.DeviceManager

class SmallCardCallback(private val fragment: DevicesFragment) : DeviceManager.OperationCallback() {
    override fun onError(i: Int, s: String?) {
        fragment.showToast(ErrorCodeUtil.getMessage(i))
        fragment.hideLoading()
        fragment.smallCardAdapter.notifyDataSetChanged()
    }

    override fun onSuccess() {
        fragment.hideLoading()
        fragment.smallCardAdapter.notifyDataSetChanged()
    }
}
