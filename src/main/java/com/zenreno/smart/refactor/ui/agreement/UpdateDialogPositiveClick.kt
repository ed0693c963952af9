/*
 * Handler that reports POSITIVE with the stored agreeRequired flag to the listener, if one is set;
 * the checked argument is not passed along.
 */
package com.zenreno.smart.refactor.ui.agreement

internal class UpdateDialogPositiveClick(
    private val listener: ((AgreeDialogResponse, Boolean) -> Unit)?,
    private val agreeRequired: Boolean,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        listener?.invoke(AgreeDialogResponse.POSITIVE, agreeRequired)
    }
}
