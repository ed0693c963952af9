/*
 * Handler that reports POSITIVE with true to the optional listener; the checked value is not
 * passed on, and a null listener means no call.
 */
package com.zenreno.smart.refactor.ui.agreement

internal class FirstAgreementPositiveClick(
    private val listener: ((AgreeDialogResponse, Boolean) -> Unit)?,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        listener?.invoke(AgreeDialogResponse.POSITIVE, true)
    }
}
