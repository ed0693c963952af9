package com.zenreno.smart.activity

import com.zenreno.smart.sdk.api.ICallback
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.ToastUtil

/** The password's check before the deletion: right, the last confirmation is asked for; wrong, the user is told why. */
class PasswordVerifyCallback(private val activity: CancelAccountConfirmActivity, private val password: String?) : ICallback<Any?> {
    override fun onSuccess(data: Any?) {
        activity.hideLoading()
        activity.lastConfirm(password)
    }

    override fun onError2(code: Int, message: String?) = onFailure(code, message)

    fun onFailure(code: Int, message: String?) {
        activity.hideLoading()
        ToastUtil.show(activity, AppUiUtils.errorCodeToStringRes(code))
    }
}
