/*
 * Wraps sendValidationCode as a no-argument callback bound to a BaseSignupViewModel; each call
 * launches sendValidationCodeCoroutine in that view model's scope and does not wait for it, so
 * clearing the view model cancels the work.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

internal class BaseSignupFragmentSetupViews15(receiver: BaseSignupViewModel) :
    FunctionReferenceImpl(0, receiver, BaseSignupViewModel::class.java, "sendValidationCode",
        "sendValidationCode()V", 0), Function0<Unit> {
    public override fun invoke(): Unit {
        val receiver = this.receiver as BaseSignupViewModel
        receiver.viewModelScope.launch {
            receiver.sendValidationCodeCoroutine()
        }
    }

}
