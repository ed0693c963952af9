/*
 * Exposes the view state's username as a selector for observers.
 */
package com.zenreno.smart.refactor.ui.accounts.thirdparty

internal object BindUsernameGetter : Function1<BindViewState, String> {
    override fun invoke(state: BindViewState): String {
        return state.username
    }
}
