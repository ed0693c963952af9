/*
 * Answers the check click only by emitting the same message action that the Region.DEFAULT
 * branches of next and sendValidationCode emit.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import com.zenreno.smart.refactor.extensions.StringResource
import com.zenreno.smart.refactor.ui.CombinedValidateCodeEvent
import com.zenreno.smart.refactor.usecase.ShowMessageAction

suspend fun BaseSignupViewModel.onCheckClicked() {
    combineEvent(
        CombinedValidateCodeEvent(ShowMessageAction(StringResource(2131821494)))
    )
}
