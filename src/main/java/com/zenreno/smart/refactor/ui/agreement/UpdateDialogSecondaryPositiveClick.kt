/*
 * Handler that reports POSITIVE with the captured agreeRequired flag; the checked argument is not
 * forwarded, and a null listener skips the call.
 */
package com.zenreno.smart.refactor.ui.agreement

internal class UpdateDialogSecondaryPositiveClick(
    private val listener: ((AgreeDialogResponse, Boolean) -> Unit)?,
    private val agreeRequired: Boolean,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        listener?.invoke(AgreeDialogResponse.POSITIVE, agreeRequired)
    }
}
