/*
 * Contract that a channel implements to attach third-party binding behaviour to the fragment, its
 * view model and its view binding, and to react when a region is selected or changed.
 */
package com.zenreno.smart.refactor.ui.accounts.thirdparty

import com.zenreno.smart.refactor.data.models.Region
import viewbinding.ThirdPartyBindBinding

interface ChannelThirdPartyBind {

    fun setupWithFragment(fragment: ThirdPartyBindFragment, viewModel: ThirdPartyBindViewModel)

    fun bindViewModel(viewBinding: ThirdPartyBindBinding, viewModel: ThirdPartyBindViewModel)

    fun onRegionSelected(viewBinding: ThirdPartyBindBinding, region: Region)

    fun onRegionChanged(viewBinding: ThirdPartyBindBinding, region: Region)
}
