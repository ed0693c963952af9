/*
 * Handler that reports AFTER_POSITIVE with the agreeRequired flag captured at construction; the
 * checked value is not forwarded, and a null listener skips the call.
 */
package com.zenreno.smart.refactor.ui.agreement

internal class UpdateDialogSecondaryAfterPositiveClick(
    private val listener: ((AgreeDialogResponse, Boolean) -> Unit)?,
    private val agreeRequired: Boolean,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        listener?.invoke(AgreeDialogResponse.AFTER_POSITIVE, agreeRequired)
    }
}
