/*
 * Passes the observed username-legality flag to the account input view on each emission.
 */
package com.zenreno.smart.refactor.ui.accounts.thirdparty

import com.zenreno.smart.widget.AccountInputView

internal class UserNameLegalSetter(
    private val view: AccountInputView
) : Function1<Boolean, Unit> {
    override fun invoke(legal: Boolean) {
        view.isUserNameLegal(legal)
    }
}
