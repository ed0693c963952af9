package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import com.zenreno.smart.refactor.data.models.Region

// create lambda Function1, invoke: (Region?) -> Boolean
internal object NonNullRegionCheck : (Region?) -> Boolean {
    /**
     * Returns true for any non-null region, so a filter using it drops nulls.
     */
    override fun invoke(r: Region?): Boolean = r != null
}
