/*
 * Reads defaultRegion from a SignupUiState, which is null when the state holds none.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import com.zenreno.smart.refactor.data.models.Region

internal class DefaultRegionGetter : (SignupUiState) -> Region? {
    override inline fun invoke(state: SignupUiState): Region? {
    	return state.defaultRegion
    }
}
