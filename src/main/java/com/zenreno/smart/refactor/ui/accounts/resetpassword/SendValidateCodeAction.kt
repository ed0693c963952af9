/*
 * Calls requestSendValidateCode on its receiver, which must be a ResetPasswordViewModel, or the
 * cast throws.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword

private class SendValidateCodeAction(private val receiver: Any) : Function0<Unit> {
    override fun invoke() {
        (receiver as ResetPasswordViewModel).requestSendValidateCode()
    }
}
