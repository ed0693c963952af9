/*
 * State update that puts the message of a dialog event into an error status; the event must be a
 * ShowDialogEvent, or the cast throws.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword

import com.zenreno.smart.refactor.ui.accounts.LoginStatusError
import com.zenreno.smart.refactor.usecase.ShowDialogEvent
import com.zenreno.smart.refactor.usecase.ValidateCodeUseCase

internal class LoginErrorUpdate(private val event: ValidateCodeUseCase.Event) :
    (ResetPasswordUiState) -> ResetPasswordUiState {

    override fun invoke(state: ResetPasswordUiState): ResetPasswordUiState =
        state.copy(status = LoginStatusError((event as ShowDialogEvent).message))

}
