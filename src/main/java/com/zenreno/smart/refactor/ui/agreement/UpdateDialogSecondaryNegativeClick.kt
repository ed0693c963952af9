/*
 * No-argument handler that reports NEGATIVE with the captured agreeRequired flag to the listener;
 * nothing happens when the listener is null.
 */
package com.zenreno.smart.refactor.ui.agreement

internal class UpdateDialogSecondaryNegativeClick(
    private val listener: ((AgreeDialogResponse, Boolean) -> Unit)?,
    private val agreeRequired: Boolean,
) : () -> Unit {
    override fun invoke() {
        listener?.invoke(AgreeDialogResponse.NEGATIVE, agreeRequired)
    }
}
