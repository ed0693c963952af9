package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import com.zenreno.smart.refactor.data.models.Region

// create lambda Function1, invoke: (Region?) -> Boolean
internal object NonNullRegionCheckAlt : (Region?) -> Boolean {
    /**
     * Same predicate as NonNullRegionCheck: true for any non-null region.
     */
    override fun invoke(region: Region?): Boolean = region != null
}
