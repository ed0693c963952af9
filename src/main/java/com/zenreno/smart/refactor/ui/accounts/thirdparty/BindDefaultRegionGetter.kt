/*
 * Exposes the view state's default region as a selector, separate from the currently chosen
 * region.
 */
package com.zenreno.smart.refactor.ui.accounts.thirdparty

import com.zenreno.smart.refactor.data.models.Region

internal object BindDefaultRegionGetter : Function1<BindViewState, Region> {
    override fun invoke(state: BindViewState): Region {
        return state.defaultRegion
    }
}
