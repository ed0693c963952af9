/*
 * Singleton predicate that returns true only when the region's dialingCode has at least one
 * character.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import com.zenreno.smart.refactor.data.models.Region

/**
 * 述語 `{ it.dialingCode.isNotEmpty() }`。
 */
internal object PhoneLoginFragmentDialingCodeCheck :
    (Region) -> Boolean {
    override fun invoke(region: Region): Boolean {
        return region.dialingCode.isNotEmpty()
    }
}
