/*
 * Follows the same mapping as PrivacyPolicyUpdateHandler. NEGATIVE finishes the activity and
 * removes its task, and POSITIVE and AFTER_POSITIVE pass the checkbox state to their callbacks.
 */
package com.zenreno.smart.refactor.ui.splash

import com.zenreno.smart.refactor.ui.agreement.AgreeDialogResponse

/** Inner handler for the privacy policy update dialog */
internal class PrivacyPolicyUpdateInnerHandler(
    private val activity: SplashActivity,
    private val positiveAct: ((checked: Boolean) -> Unit)?,
    private val afterPositiveAct: ((checked: Boolean) -> Unit)?,
) : Function2<AgreeDialogResponse, Boolean, Unit> {
    override fun invoke(which: AgreeDialogResponse, checked: Boolean) {
        when (which) {
            AgreeDialogResponse.NEGATIVE -> {
                // Declining ends the whole task, not only this screen.
                activity.finishAndRemoveTask()
            }

            AgreeDialogResponse.POSITIVE -> {
                positiveAct?.invoke(checked)
            }

            AgreeDialogResponse.AFTER_POSITIVE -> {
                // The checked flag is passed on unchanged, exactly as the dialog reported it.
                afterPositiveAct?.invoke(checked)
            }

            else -> {
                // do nothing
            }
        }
    }
}
