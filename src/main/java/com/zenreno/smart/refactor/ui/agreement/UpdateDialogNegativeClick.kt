/*
 * No-argument handler that reports NEGATIVE with the stored agreeRequired flag to the listener, if
 * one is set.
 */
package com.zenreno.smart.refactor.ui.agreement

internal class UpdateDialogNegativeClick(
    private val listener: ((AgreeDialogResponse, Boolean) -> Unit)?,
    private val agreeRequired: Boolean,
) : () -> Unit {
    override fun invoke() {
        listener?.invoke(AgreeDialogResponse.NEGATIVE, agreeRequired)
    }
}
