/*
 * A zero-arity function reference to SecondaryVerificationViewModel.sendVerificationCode, bound to
 * the given receiver. invoke casts the receiver back and calls the method, so a null or
 * differently typed receiver throws at that cast.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * 发送验证码引用
 */
private class SendVerificationCodeReference(secondaryVerificationViewModel: Any?) :
    FunctionReferenceImpl(0, secondaryVerificationViewModel, SecondaryVerificationViewModel::class.java,
        "sendVerificationCode", "sendVerificationCode()V", 0), Function0<Any?> {

    override fun invoke() {
        val secondaryVerificationViewModel = receiver as SecondaryVerificationViewModel
        secondaryVerificationViewModel.sendVerificationCode()
    }
}
