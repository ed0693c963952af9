/*
 * Keeps the binding page's view model from either setup call and passes a picked region's dialing
 * code, domain code and name to it. A region change writes the dialing code, with a leading "+",
 * into the country code view. Picks made before setup are dropped.
 */
package com.zenreno.smart.refactor.ui.accounts.thirdparty

import com.zenreno.smart.refactor.data.models.Region
import viewbinding.ThirdPartyBindBinding

/** The binding page's region: a region picked goes to the page's model, which shows its dialing code. */
class ChannelThirdPartyBindImpl : ChannelThirdPartyBind {
    /**
     * Null until setupWithFragment or bindViewModel runs; a later call replaces it.
     */
    private var viewModel: ThirdPartyBindViewModel? = null

    override fun setupWithFragment(fragment: ThirdPartyBindFragment, viewModel: ThirdPartyBindViewModel) {
        this.viewModel = viewModel
    }

    override fun bindViewModel(viewBinding: ThirdPartyBindBinding, viewModel: ThirdPartyBindViewModel) {
        this.viewModel = viewModel
    }

    override fun onRegionSelected(viewBinding: ThirdPartyBindBinding, region: Region) {
        viewModel?.setRegion(region.dialingCode, region.domainCode, region.regionName)
    }

    override fun onRegionChanged(viewBinding: ThirdPartyBindBinding, region: Region) {
        // For example, dialing code 1 shows as "+1".
        viewBinding.countryCodeTextView.text = "+${region.dialingCode}"
    }
}
