/*
 * Turns the agreement update dialog's response into splash-screen actions. Declining ends the
 * activity's task, while the positive and after-positive responses pass the checkbox state to
 * their own optional callbacks.
 */
package com.zenreno.smart.refactor.ui.splash

import com.zenreno.smart.refactor.ui.agreement.AgreeDialogResponse

/** 用户隐私协议更新通知的响应处理 */
internal class AgreementsUpdateResponseHandler(
    private val activity: SplashActivity,
    private val positiveAct: ((checked: Boolean) -> Unit)?,
    private val afterPositiveAct: ((checked: Boolean) -> Unit)?,
) : Function2<AgreeDialogResponse, Boolean, Unit> {
    override fun invoke(which: AgreeDialogResponse, checked: Boolean) {
        when (which) {
            AgreeDialogResponse.NEGATIVE -> {
                // Finishes every activity in this task and also removes the task from the recents
                // list.
                activity.finishAndRemoveTask()
            }

            AgreeDialogResponse.POSITIVE -> {
                // If this callback is null, the branch does nothing.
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
