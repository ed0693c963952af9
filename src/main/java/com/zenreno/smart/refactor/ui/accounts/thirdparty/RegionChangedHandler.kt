/*
 * Passes each region change to the fragment's channel delegate, together with the binding, so the
 * delegate can update the views for that region.
 */
package com.zenreno.smart.refactor.ui.accounts.thirdparty

import com.zenreno.smart.refactor.data.models.Region
import viewbinding.ThirdPartyBindBinding

internal class RegionChangedHandler(
    private val fragment: ThirdPartyBindFragment,
    private val binding: ThirdPartyBindBinding
) : Function1<Region, Unit> {
    override fun invoke(region: Region) {
        fragment.channelDelegate.onRegionChanged(binding, region)
    }
}
