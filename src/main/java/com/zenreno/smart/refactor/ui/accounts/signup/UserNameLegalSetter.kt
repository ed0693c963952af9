/*
 * Boolean callback that passes each legality flag to the AccountInputView's isUserNameLegal
 * method.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import com.zenreno.smart.widget.AccountInputView

internal class UserNameLegalSetter(private val receiver: AccountInputView) : (Boolean) -> Unit {
    override inline fun invoke(legal: Boolean) {
    	return receiver.isUserNameLegal(legal)
    }
}
