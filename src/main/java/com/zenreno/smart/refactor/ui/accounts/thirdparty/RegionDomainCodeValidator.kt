/*
 * Returns true only when the region's domain code has at least one character. Whitespace-only
 * codes count as valid.
 */
package com.zenreno.smart.refactor.ui.accounts.thirdparty

import com.zenreno.smart.refactor.data.models.Region

internal object RegionDomainCodeValidator : Function1<Region, Boolean> {
    public override fun invoke(region: Region): Boolean {
        return region.domainCode.length > 0
    }
}
