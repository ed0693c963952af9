/*
 * A state reducer that puts the validate button into an error status holding a dialog message
 * taken from the event.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import com.zenreno.smart.refactor.ui.accounts.LoginStatusError
import com.zenreno.smart.refactor.usecase.ShowDialogEvent
import com.zenreno.smart.refactor.usecase.ValidateCodeUseCase

class LoginErrorLambda(private val event: ValidateCodeUseCase.Event) : (SignupUiState) -> SignupUiState {

    override fun invoke(currentState: SignupUiState): SignupUiState {
        // The event must be a ShowDialogEvent, because this cast throws for any other event type.
        val newState = currentState.copy(
            validateBtnState = LoginStatusError((event as ShowDialogEvent).message)
        )
        return newState
    }

}
