/*
 * Exposes the view state's next-button enabled flag as a selector function.
 */
package com.zenreno.smart.refactor.ui.accounts.thirdparty

internal object BindNextEnabledGetter : Function1<BindViewState, Boolean> {
    override fun invoke(state: BindViewState): Boolean {
        return state.isNextBtnEnable
    }
}
