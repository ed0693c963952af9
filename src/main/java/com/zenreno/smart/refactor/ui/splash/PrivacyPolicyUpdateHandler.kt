/*
 * Routes the privacy policy update dialog's response. A refusal closes the activity and removes
 * its task, while POSITIVE and AFTER_POSITIVE each forward the checkbox state to their own
 * nullable callback.
 */
package com.zenreno.smart.refactor.ui.splash

import com.zenreno.smart.refactor.ui.agreement.AgreeDialogResponse

/** 用户隐私协议更新通知的响应处理 */
internal class PrivacyPolicyUpdateHandler(
    private val activity: SplashActivity,
    private val positiveAct: ((checked: Boolean) -> Unit)?,
    private val afterPositiveAct: ((checked: Boolean) -> Unit)?
) : Function2<AgreeDialogResponse, Boolean, Unit> {
    override fun invoke(which: AgreeDialogResponse, checked: Boolean) {
        when (which) {
            AgreeDialogResponse.NEGATIVE -> {
                activity.finishAndRemoveTask()
            }

            AgreeDialogResponse.POSITIVE -> {
                // If positiveAct is null, the positive response has no effect, and the same holds
                // for afterPositiveAct below.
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
