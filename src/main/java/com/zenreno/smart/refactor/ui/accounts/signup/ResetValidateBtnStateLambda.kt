/*
 * A stateless reducer, held as a single object, that returns the validate button to
 * LoginStatusIdle and leaves every other field as it was.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import com.zenreno.smart.refactor.ui.accounts.LoginStatusIdle

object ResetValidateBtnStateLambda :(SignupUiState)->SignupUiState{
    override fun invoke(state: SignupUiState): SignupUiState {
        return state.copy(validateBtnState = LoginStatusIdle)
    }

}
