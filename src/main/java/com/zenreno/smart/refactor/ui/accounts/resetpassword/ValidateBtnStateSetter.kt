/*
 * Function reference bound to an AccountInputView: invoke casts the bound receiver and passes each
 * ValidateBtnState to its setState.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword

import com.zenreno.smart.refactor.ui.accounts.ValidateBtnState
import com.zenreno.smart.widget.AccountInputView
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ValidateBtnStateSetter(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        AccountInputView::class.java,
        "setState",
        "setState(Lcom/zenreno/smart/refactor/ui/accounts/ValidateBtnState;)V",
        0
    ),
    Function1<ValidateBtnState, Any?> {
    /**
     * The cast runs on every call, so a receiver of another type fails only when the first state
     * arrives, not at construction.
     */
    override fun invoke(p1: ValidateBtnState) {
        (receiver as AccountInputView).setState(p1)
    }
}
