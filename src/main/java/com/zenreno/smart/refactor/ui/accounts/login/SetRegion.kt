/*
 * Reducer that builds a Region from the three values the user picked and puts it in state.
 * checkRegion may later replace it with the repository's version.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import com.zenreno.smart.refactor.data.models.Region

internal class SetRegion(
    private val dialingCode: String,
    private val domainCode: String,
    private val regionName: String
) : (PhoneLoginUiState) -> PhoneLoginUiState {
    override fun invoke(it: PhoneLoginUiState): PhoneLoginUiState {
        val newRegion = Region(dialingCode, domainCode, regionName)
        return it.copy(region = newRegion)
    }
}
