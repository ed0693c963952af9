/*
 * Exposes the view state's current region as a selector, distinct from its default region.
 */
package com.zenreno.smart.refactor.ui.accounts.thirdparty

import com.zenreno.smart.refactor.data.models.Region

internal object BindRegionGetter : Function1<BindViewState, Region> {
    override fun invoke(state: BindViewState): Region {
        return state.region
    }
}
