package com.zenreno.smart.activity

import android.content.Intent
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.ui.accounts.rn.RNAccountActivity
import com.zenreno.smart.sdk.api.ICallback
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.ToastUtil
import entrypoint.EntryPointAccessor

/**
 * The account's deletion ([kind] 1): deleted, the user's data on this device goes as at a logout and the login page
 * opens on its own; refused, the user is told why.
 */
class AccountDeleteCallback(private val activity: CancelAccountConfirmActivity, private val kind: Int) : ICallback<Any?> {
    override fun onSuccess(data: Any?) {
        activity.hideLoading()
        EntryPointAccessor.fromApplication(activity.applicationContext, SingletonEntryPoint::class.java).userRepository.launchOnLogout()
        activity.startActivity(Intent(activity, RNAccountActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        activity.finish()
    }

    override fun onError2(code: Int, message: String?) = onFailure(code, message)

    fun onFailure(code: Int, message: String?) {
        activity.hideLoading()
        ToastUtil.show(activity, AppUiUtils.errorCodeToStringRes(code))
    }
}
