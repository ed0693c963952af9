/*
 * Accepts a region only if its domain code is non-empty. A code of only spaces still passes.
 */
package com.zenreno.smart.refactor.ui.accounts.thirdparty

import com.zenreno.smart.refactor.data.models.Region

internal object RegionDomainCodeFilter : Function1<Region, Boolean> {
    public override fun invoke(region: Region): Boolean {
        return region.domainCode.length > 0
    }
}
