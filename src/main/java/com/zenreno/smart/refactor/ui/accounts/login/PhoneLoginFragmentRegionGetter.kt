/*
 * Singleton selector that returns a UI state's region, which may be null, as a function value.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import com.zenreno.smart.refactor.data.models.Region

/**
 * UI ステートの `region` を読むプロパティ参照。
 */
internal object PhoneLoginFragmentRegionGetter : (PhoneLoginUiState) -> Region? {
    override fun invoke(state: PhoneLoginUiState): Region? = state.region
}
