/*
 * Reads the selected region from a SignupUiState, which may be null.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import com.zenreno.smart.refactor.data.models.Region

internal class RegionGetter : (SignupUiState) -> Region? {
    override inline fun invoke(state: SignupUiState): Region? {
    	return state.region
    }
}
