/*
 * Wraps showPrivacy as a no-argument callback bound to a BaseSignupViewModel; each call launches
 * showPrivacyCoroutine in that view model's scope and does not wait for it, so clearing the view
 * model cancels it.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

internal class BaseSignupFragmentSetupViews9(receiver: BaseSignupViewModel) :
    FunctionReferenceImpl(0, receiver, BaseSignupViewModel::class.java, "showPrivacy",
        "showPrivacy()V", 0), Function0<Unit> {
    public override fun invoke(): Unit {
        val receiver = this.receiver as BaseSignupViewModel
        receiver.viewModelScope.launch {
            receiver.showPrivacyCoroutine()
        }
    }

}
