/*
 * Applies each emitted validate-button state to the account input view, so the view's validate
 * control follows the state.
 */
package com.zenreno.smart.refactor.ui.accounts.thirdparty

import com.zenreno.smart.refactor.ui.accounts.ValidateBtnState
import com.zenreno.smart.widget.AccountInputView

internal class ValidateStateSetter(
    private val view: AccountInputView
) : Function1<ValidateBtnState, Unit> {
    override fun invoke(state: ValidateBtnState) {
        view.setState(state)
    }
}
