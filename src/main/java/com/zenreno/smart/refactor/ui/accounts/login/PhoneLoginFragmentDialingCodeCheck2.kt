/*
 * Applies the same test as PhoneLoginFragmentDialingCodeCheck and is true only when the region's
 * dialingCode is not empty.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import com.zenreno.smart.refactor.data.models.Region

/** 述語 `{ it.dialingCode.isNotEmpty() }`。 */
internal object PhoneLoginFragmentDialingCodeCheck2 :
    (Region) -> Boolean {
    override fun invoke(region: Region): Boolean = region.dialingCode.isNotEmpty()
}
