/*
 * No-argument handler that reports NEGATIVE with true to the optional listener, and does nothing
 * when the listener is null.
 */
package com.zenreno.smart.refactor.ui.agreement

internal class FirstAgreementNegativeClick(
    private val listener: ((AgreeDialogResponse, Boolean) -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        listener?.invoke(AgreeDialogResponse.NEGATIVE, true)
    }
}
