/*
 * State reducer that returns a copy of the UI state with isLoading set to the given flag and all
 * other fields unchanged.
 */
package com.zenreno.smart.refactor.ui.personal

internal class ShowLoadingUpdate(private val show: Boolean) : Function1<PersonalInfoUiState, PersonalInfoUiState> {
    override fun invoke(p1: PersonalInfoUiState): PersonalInfoUiState {
        return p1.copy(isLoading = show)
    }
}
