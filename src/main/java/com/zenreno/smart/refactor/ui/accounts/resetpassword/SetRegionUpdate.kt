/*
 * State update that replaces the selected region with a new Region built from the given dialing
 * code, domain code and name, in that order.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword

import com.zenreno.smart.refactor.data.models.Region

internal class SetRegionUpdate(
    private val dialingCode: String,
    private val domainCode: String,
    private val regionName: String
) : (ResetPasswordUiState) -> ResetPasswordUiState {
    override fun invoke(state: ResetPasswordUiState): ResetPasswordUiState = state.copy(
        region = Region(
            dialingCode,
            domainCode,
            regionName
        )
    )
}
