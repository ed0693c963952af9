/*
 * Adapts a three-string region callback to the view model, reordering name, code and ISO into
 * selectRegion's ISO, code, name order.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import com.zenreno.smart.refactor.ui.accounts.thirdparty.ThirdPartyBindViewModel

internal class RegionSelectedHandler(
    private val viewModel: ThirdPartyBindViewModel,
) : (String,String,String) -> Unit {
    override fun invoke(regionName: String, regionCode: String, regionISO: String) {
        viewModel.selectRegion(regionISO, regionCode, regionName)
    }
}
