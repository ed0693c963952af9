/*
 * A reducer that builds a new Region from a dialing code, a domain code and a region name, then
 * stores it as the current region.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import com.zenreno.smart.refactor.data.models.Region

class SetRegionLambda(
    private val dialingCode: String,
    private val domainCode: String,
    private val regionName: String
) : (SignupUiState) -> SignupUiState {
    override fun invoke(currentState: SignupUiState): SignupUiState {
        // Only region changes here, and defaultRegion keeps the value StartStateLambda gave it.
        return currentState.copy(
            region = Region(
                dialingCode,
                domainCode,
                regionName
            )
        )
    }

}
