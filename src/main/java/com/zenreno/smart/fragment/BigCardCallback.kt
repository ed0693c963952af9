/*
 * Ends a big-card command. Both outcomes hide the fragment's loading state and redraw the big
 * cards. An error first shows a toast with the message ErrorCodeUtil maps from its code.
 */
package com.zenreno.smart.fragment

import errors.ErrorCodeUtil
import com.zenreno.smart.sdk.DeviceManager

class BigCardCallback(private val fragment: DevicesFragment) : DeviceManager.OperationCallback() {
    override fun onError(i: Int, s: String?) {
        fragment.showToast(ErrorCodeUtil.getMessage(i))
        fragment.hideLoading()
        fragment.bigCardAdapter.notifyDataSetChanged()
    }

    override fun onSuccess() {
        fragment.hideLoading()
        fragment.bigCardAdapter.notifyDataSetChanged()
    }
}
