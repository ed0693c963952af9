/*
 * Passes each emitted legality flag to isUserNameLegal on the held AccountInputView receiver.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import com.zenreno.smart.widget.AccountInputView

internal class SecondaryVerificationFragmentSetupObservers1_8(private val receiver: AccountInputView) : (@ParameterName(name = "isLegal") Boolean) -> Unit {
    override fun invoke(isLegal: Boolean) = receiver.isUserNameLegal(isLegal)
}
