/*
 * Singleton selector that returns a UI state's nullable defaultRegion as a (PhoneLoginUiState) ->
 * Region? function.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import com.zenreno.smart.refactor.data.models.Region

/**
 * UI ステートの `defaultRegion` を読むプロパティ参照。
 */
internal object PhoneLoginFragmentDefaultRegionGetter : (PhoneLoginUiState) -> Region? {
    override fun invoke(state: PhoneLoginUiState): Region? = state.defaultRegion
}
