/*
 * Callback that enables the binding's nextButton when given true and disables it when given false.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword

import kotlin.jvm.internal.Lambda
import viewbinding.ResetPasswordBinding

internal class NextButtonSetter(private val receiver: ResetPasswordBinding) :
    Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        receiver.nextButton.isEnabled = p1
    }
}
