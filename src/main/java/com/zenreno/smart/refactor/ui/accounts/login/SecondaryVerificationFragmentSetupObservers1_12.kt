/*
 * Predicate that accepts a region only when its dialing code is a non-empty string.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import com.zenreno.smart.refactor.data.models.Region

internal object SecondaryVerificationFragmentSetupObservers1_12 : (@ParameterName(name = "region") Region) -> Boolean {
    override fun invoke(region: Region): Boolean = region.dialingCode.isNotEmpty()
}
