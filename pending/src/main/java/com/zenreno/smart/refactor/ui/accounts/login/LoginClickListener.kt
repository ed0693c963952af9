/*
 * On a click, ignores the clicked view, takes forgotPassViewModel from the
 * SecondaryVerificationFragment given at construction and calls its login(). The arity of 1
 * matches the single View argument.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import android.view.View
import kotlin.jvm.internal.Lambda

/**
 * 登录 点击监听器
 */
private class LoginClickListener(private val secondaryVerificationFragment: SecondaryVerificationFragment) :
    Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(view: View) {
        val secondaryVerificationViewModel = secondaryVerificationFragment.forgotPassViewModel
        secondaryVerificationViewModel.login()
    }
}
