/*
 * Handler that reports AFTER_POSITIVE with the agreeRequired value fixed at construction; the
 * checked value is not forwarded, and a null listener means no call.
 */
package com.zenreno.smart.refactor.ui.agreement

internal class UpdateDialogAfterPositiveClick(
    private val listener: ((AgreeDialogResponse, Boolean) -> Unit)?,
    private val agreeRequired: Boolean,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        listener?.invoke(AgreeDialogResponse.AFTER_POSITIVE, agreeRequired)
    }
}
