/*
 * Forwards each emitted ValidateBtnState to setState on the held AccountInputView, working like a
 * bound method reference on that receiver.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import com.zenreno.smart.refactor.ui.accounts.ValidateBtnState
import com.zenreno.smart.widget.AccountInputView

internal class SecondaryVerificationFragmentSetupObservers1_6(private val receiver: AccountInputView) : (@ParameterName(name = "p0") ValidateBtnState) -> Unit {
    override fun invoke(p0: ValidateBtnState) = receiver.setState(p0)
}
