/*
 * Wraps setUserAgreementChecked as a one-argument Boolean callback bound to a BaseSignupViewModel:
 * each call builds the matching effect from the checked flag and hands it to the view model's
 * updateState.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import kotlin.jvm.internal.FunctionReferenceImpl

internal class BaseSignupFragmentSetupViews6(receiver: BaseSignupViewModel) :
    FunctionReferenceImpl(1, receiver, BaseSignupViewModel::class.java, "setUserAgreementChecked",
        "setUserAgreementChecked(Z)V", 0), Function1<Boolean, Unit> {
    public override fun invoke(isChecked: Boolean): Unit {
        val receiver = this.receiver as BaseSignupViewModel
        val intent = BaseSignupViewModel.setUserAgreementCheckedEffect(isChecked)
        receiver.updateState(intent)
    }

}
