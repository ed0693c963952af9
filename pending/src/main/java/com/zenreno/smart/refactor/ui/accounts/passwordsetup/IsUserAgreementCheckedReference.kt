/*
 * Property reference to PasswordSetupState.isUserAgreementChecked. get casts its receiver, so any
 * other receiver type throws ClassCastException, and the Boolean comes back boxed.
 */
package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import kotlin.jvm.internal.PropertyReference1Impl

internal object IsUserAgreementCheckedReference : PropertyReference1Impl(
    PasswordSetupState::class.java,
    "isUserAgreementChecked",
    "isUserAgreementChecked()Z",
    0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as PasswordSetupState).isUserAgreementChecked
    }
}
