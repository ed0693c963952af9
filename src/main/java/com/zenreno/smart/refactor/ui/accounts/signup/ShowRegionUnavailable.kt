/*
 * Emits a message action whose string resource differs from the one used by the Region.DEFAULT
 * fallbacks elsewhere in this package.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import com.zenreno.smart.refactor.extensions.StringResource
import com.zenreno.smart.refactor.ui.CombinedValidateCodeEvent
import com.zenreno.smart.refactor.usecase.ShowMessageAction

suspend fun BaseSignupViewModel.showRegionUnavailable() {
    combineEvent(
        CombinedValidateCodeEvent(ShowMessageAction(StringResource(2131820982)))
    )
}
