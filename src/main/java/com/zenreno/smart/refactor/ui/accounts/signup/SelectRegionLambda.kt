/*
 * A reducer that swaps in a ready-made Region as the current region, unlike SetRegionLambda, which
 * builds one from three strings.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import com.zenreno.smart.refactor.data.models.Region

class SelectRegionLambda(private val region: Region) : (SignupUiState) -> SignupUiState {

    override fun invoke(currentState: SignupUiState): SignupUiState {
        return currentState.copy(
            region = region
        )
    }

}
