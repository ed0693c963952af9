/*
 * Exposes the view state's validate-button state as a selector, so observers can react to that
 * field alone.
 */
package com.zenreno.smart.refactor.ui.accounts.thirdparty

import com.zenreno.smart.refactor.ui.accounts.ValidateBtnState

internal object BindValidateStateGetter : Function1<BindViewState, ValidateBtnState> {
    override fun invoke(state: BindViewState): ValidateBtnState {
        return state.validateBtnState
    }
}
