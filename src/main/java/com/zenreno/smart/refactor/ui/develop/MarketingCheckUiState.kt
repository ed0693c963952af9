/*
 * Immutable marketing check state: a loading flag also passed to FlagHolder, and the current
 * banner, which is null by default.
 */
package com.zenreno.smart.refactor.ui.develop

import app.marketing.UIMarketingBean
import com.zenreno.smart.refactor.ui.FlagHolder

data class MarketingCheckUiState(
    override val isLoading: Boolean,
    val marketingBanner: UIMarketingBean? = null
): FlagHolder(isLoading = isLoading) {

    override fun toString(): String = "UiState(isLoading=$isLoading, marketingBanner=$marketingBanner)"
}
