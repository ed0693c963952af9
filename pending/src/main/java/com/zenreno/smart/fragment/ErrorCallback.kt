/*
 * Shows a toast on the fragment with the message for the error code; errorMsg is ignored.
 */
package com.zenreno.smart.fragment

import wifi.WifiPermissionChecker

import devices.UserManagerHolder

class ErrorCallback(val fragment: DevicesFragment2) : UserManagerHolder.Callback() {
    override fun onError(i: Int, errorMsg: String?) {
        fragment.showToast(WifiPermissionChecker.getErrorMessage(i))
    }
}
