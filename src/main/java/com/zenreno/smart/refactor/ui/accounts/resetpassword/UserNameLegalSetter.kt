/*
 * Function reference bound to an AccountInputView receiver: invoke casts the bound receiver and
 * forwards each Boolean to isUserNameLegal, so the receiver must be an AccountInputView.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword

import com.zenreno.smart.widget.AccountInputView
import kotlin.jvm.internal.FunctionReferenceImpl

internal class UserNameLegalSetter(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        AccountInputView::class.java,
        "isUserNameLegal",
        "isUserNameLegal(Z)V",
        0
    ),
    Function1<Boolean, Any?> {
    override fun invoke(p1: Boolean) {
        (receiver as AccountInputView).isUserNameLegal(p1)
    }
}
