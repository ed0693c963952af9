/*
 * Reducer that stores the dialog's error code as a LoginStatusError. The event must be a
 * ShowDialogEvent, because otherwise the cast throws ClassCastException, and init passes only that
 * type.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import com.zenreno.smart.refactor.ui.accounts.LoginStatusError
import com.zenreno.smart.refactor.usecase.ShowDialogEvent
import com.zenreno.smart.refactor.usecase.ValidateCodeUseCase

internal class SetLoginStatusError(private val event: ValidateCodeUseCase.Event) :
    (PhoneLoginUiState) -> PhoneLoginUiState {
    override fun invoke(state: PhoneLoginUiState): PhoneLoginUiState {
        return state.copy(loginStatus = LoginStatusError((event as ShowDialogEvent).errorCode))
    }
}
