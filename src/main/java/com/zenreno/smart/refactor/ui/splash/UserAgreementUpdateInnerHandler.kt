/*
 * Maps dialog responses onto the splash activity. NEGATIVE calls finishAndRemoveTask, POSITIVE
 * calls positiveAct and AFTER_POSITIVE calls afterPositiveAct, each with the checkbox state, and a
 * null callback makes its branch a no-op.
 */
package com.zenreno.smart.refactor.ui.splash

import com.zenreno.smart.refactor.ui.agreement.AgreeDialogResponse

/** Inner handler for the user agreement update dialog */
internal class UserAgreementUpdateInnerHandler(
    private val activity: SplashActivity,
    private val positiveAct: ((checked: Boolean) -> Unit)?,
    private val afterPositiveAct: ((checked: Boolean) -> Unit)?
) : Function2<AgreeDialogResponse, Boolean, Unit> {
    override fun invoke(which: AgreeDialogResponse, checked: Boolean) {
        when (which) {
            AgreeDialogResponse.NEGATIVE -> {
                // Unlike the first-run handler, this does not kill the process; it only closes the
                // task.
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
