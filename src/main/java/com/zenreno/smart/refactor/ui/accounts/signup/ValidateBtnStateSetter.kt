/*
 * Callback that hands each ValidateBtnState unchanged to the AccountInputView through setState,
 * with no filtering of repeated values.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import com.zenreno.smart.refactor.ui.accounts.ValidateBtnState
import com.zenreno.smart.widget.AccountInputView

internal class ValidateBtnStateSetter(private val receiver: AccountInputView) : (ValidateBtnState) -> Unit {
    override inline fun invoke(state: ValidateBtnState) {
    	return receiver.setState(state)
    }
}
