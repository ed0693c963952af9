/*
 * Handles the user agreement update dialog's response with the same branches as the privacy policy
 * handlers. Declining ends the task, and each of the other two known responses calls its optional
 * callback with the checkbox state.
 */
package com.zenreno.smart.refactor.ui.splash

import com.zenreno.smart.refactor.ui.agreement.AgreeDialogResponse

/** 用户隐私协议更新通知的响应处理 */
internal class UserAgreementUpdateHandler(
    private val activity: SplashActivity,
    private val positiveAct: ((checked: Boolean) -> Unit)?,
    private val afterPositiveAct: ((checked: Boolean) -> Unit)?
) : Function2<AgreeDialogResponse, Boolean, Unit> {
    override fun invoke(which: AgreeDialogResponse, checked: Boolean) {
        // Any response not matched here falls into the else branch and is ignored.
        when (which) {
            AgreeDialogResponse.NEGATIVE -> {
                activity.finishAndRemoveTask()
            }

            AgreeDialogResponse.POSITIVE -> {
                positiveAct?.invoke(checked)
            }

            AgreeDialogResponse.AFTER_POSITIVE -> {
                afterPositiveAct?.invoke(checked)
            }

            else -> {
                // do nothing
            }
        }
    }
}
